/*
 * Adapter for a looping popup group list: it reports Integer.MAX_VALUE rows, maps each position
 * onto items with a modulo and shows only each SettingItem's name. Rows are inflated once and
 * reuse a PopupGroupViewHolder from the tag.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.SettingItem;

import java.util.ArrayList;

/***
 * 弹出分组列表的adapter
 */
public class PopupGroupAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	public ArrayList items = new ArrayList();

	public PopupGroupAdapter(Context context_) {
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

		// items must be non-empty, since a modulo by zero throws ArithmeticException. Example:
		// with 4 items, position 10 maps to item 2.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		SettingItem model = null;
		// Unlike getItem, getView tolerates an empty list: model stays null, the name is left as
		// it was and the holder's model is cleared.
		if (position >= 0 && items.size() > 0) {
			model = (SettingItem) items.get(position % items.size());
		}
		PopupGroupViewHolder viewHolder = null;
		if (vi == null) {
			viewHolder = new PopupGroupViewHolder(this);
			vi = inflater.inflate(R.layout.item_popup_gc, null);
			viewHolder.nameText = (TVTextView) vi.findViewById(R.id.tv_gc_name);
			viewHolder.iconImage = (ImageView) vi.findViewById(R.id.iv_gc_holder);
			vi.setTag(viewHolder);
		} else {
			viewHolder = (PopupGroupViewHolder) vi.getTag();
		}

		if (model != null) {
			String name = ((SettingItem) items.get(position % items.size())).getName();
			viewHolder.nameText.setText(name);
		}
		viewHolder.setModel(model);
		return vi;
	}

}
