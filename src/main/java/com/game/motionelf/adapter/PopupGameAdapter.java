/*
 * Adapter for a looping popup game list: getCount reports Integer.MAX_VALUE, and getView maps each
 * position onto items by modulo. Each row caches a PopupGameViewHolder in its tag. The holder's
 * two icons are set as backgrounds from resource ids held by the TaskProgress.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.model.TaskProgress;

import java.util.ArrayList;

/***
 * 弹出游戏列表的adapter
 */
public class PopupGameAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList items = new ArrayList();

	public PopupGameAdapter(Context context_) {
		inflater = (LayoutInflater)context_.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(ArrayList items_) {
		items.clear();
		items.addAll(items_);
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the stored TaskProgress.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		TaskProgress model = null;
		if (position >= 0 && items.size() > 0) {
			model = (TaskProgress)items.get(position % items.size());
		}
		PopupGameViewHolder viewHolder = null;
		if (vi == null) {
			viewHolder = new PopupGameViewHolder(this);
			vi = inflater.inflate(R.layout.item_popup_gm, null);
			viewHolder.nameText = (TextView)vi.findViewById(R.id.tv_gm_name);
			viewHolder.selectedIcon = (ImageView)vi.findViewById(R.id.iv_gm_icon_s);
			viewHolder.normalIcon = (ImageView)vi.findViewById(R.id.iv_gm_icon_n);
			vi.setTag(viewHolder);
		} else {
			viewHolder = (PopupGameViewHolder)vi.getTag();
		}
		// Stored on every call so the holder refers to the view it is returned with.
		viewHolder.setRootView(vi);
		// With an empty list, model is null and a reused row keeps whatever text and icons it
		// showed before.
		if (model != null) {

			viewHolder.nameText.setText(model.getLabel());
			// The total and progress values are used directly as drawable resource ids for the
			// normal and selected icons.
			viewHolder.normalIcon.setBackgroundResource(model.getTotal());
			viewHolder.selectedIcon.setBackgroundResource(model.getProgress());
		}
		return vi;
	}

}
