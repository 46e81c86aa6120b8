package com.game.motionelf.uitools;

/**
 * Page change callbacks mirroring the ViewPager listener contract.
 */
public abstract interface OnPageChangeListener
{

	/**
	 * 页面滚动时调用
	 */
	public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/**
	 * 选中页面发生变化
	 * @param position
	 */
	public abstract void onPageSelected(int position);

	/**
	 * scrollState 改变
	 * @param state
	 */
	public abstract void onPageScrollStateChanged(int state);
}
