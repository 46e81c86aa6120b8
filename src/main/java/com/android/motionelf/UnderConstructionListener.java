/*
 * On click, posts a fixed notice through FloatingWindow's postPackageName saying this section is
 * still being built.
 */
package com.android.motionelf;

import android.view.View;

class UnderConstructionListener implements View.OnClickListener {
	//当前的配置类
	final X9ConfigPanel owner;

	UnderConstructionListener(X9ConfigPanel panel) {
		this.owner = panel;
	}

	public void onClick(View view) {
		FloatingWindow.instance.postPackageName("感谢您的关注，这个 栏目正在紧张修造中");
	}
}
