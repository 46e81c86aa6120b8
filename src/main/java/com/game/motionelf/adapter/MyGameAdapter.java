/*
 * Lists AppInfo entries one row per item, decoding each icon from its file path. Rows are inflated
 * once and reuse a MyGameViewHolder from the tag. A counter of back-to-back requests for position
 * 0 makes some of those requests return the view without binding it again.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.FileUtil;
import com.tormeren.app.util.AppInfo;
import com.game.motionelf.R;

import java.util.ArrayList;

/***
 * 我的游戏的adapter
 */
public class MyGameAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	private Context context = null;

	ArrayList items = new ArrayList();

	/**
	 * Number of consecutive getView calls for position 0; a call for any other position, or a call
	 * to setItems, resets it to 0.
	 */
	public int consecutiveCount = 0;

	public MyGameAdapter(Context context_) {
		this.context = context_;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void setItems(ArrayList items_) {
		items.clear();
		items.addAll(items_);

		consecutiveCount = 0 ;
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so callers cannot look
		// up items through these methods.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo model = null;
		if (position < items.size()) {
			model = (AppInfo) items.get(position);
		}


		MyGameViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MyGameViewHolder(this);
			View v = this.inflater.inflate( R.layout.item_game_my, null );
			viewHolder.iconImage = (ImageView) v.findViewById(R.id.iv_mygame_icon);
			viewHolder.nameText = (TextView) v.findViewById(R.id.tv_mygame_name);
			v.setTag(viewHolder);
			convertView = v;


		} else {
			viewHolder = (MyGameViewHolder) convertView.getTag();
		}

		// 连续请求第 0 项的次数
		if (position == 0) {
			consecutiveCount++;
		} else {
			consecutiveCount = 0;
		}

		// Example: four calls in a row for position 0 count 1, 2, 3 and 4. The fourth call, and
		// then the eighth, twelfth and so on, skips binding and returns the view as it was.
		if (consecutiveCount > 2 && consecutiveCount % 4 == 0) {
			//render nothing;
		} else {
			if (model != null) {
				viewHolder.nameText.setText(model.name);
				if (!FileUtil.isEmpty(model.iconPath)){
					// The bitmap is decoded from the file on every bind, with no caching.
					viewHolder.iconImage.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(model.iconPath)));
					viewHolder.iconImage.setVisibility(View.VISIBLE);
				} else{
					viewHolder.iconImage.setVisibility(View.INVISIBLE);
				}
			} else {
				viewHolder.nameText.setText("");
				viewHolder.iconImage.setVisibility(View.INVISIBLE);
			}
			viewHolder.setModel(model);
		}

		return convertView;
	}




}
