/*
 * Binds setting options onto a fixed set of pre-inflated row views. setRowItems registers the rows
 * and resets each to a blank, switched-off look. setItems then binds option i to row i, hiding
 * rows past the end of the options. Each row's SettingViewHolder is built lazily and kept in the
 * row's tag, and the trailing control shows a clear, go or on/off image depending on the option's
 * type and state.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.SettingOption;

import java.util.ArrayList;

/***
 * 设置列表的绑定器
 */
public class SettingListBinder {

	private Context context;

	private ArrayList rowItems = new ArrayList<>();
	ArrayList items = new ArrayList<>();

	public SettingListBinder(Context context) {
		this.context = context;
	}

	private SettingViewHolder getHolder(int position, View row) {
		Object tag = row.getTag();
		SettingViewHolder holder;

		// A missing tag, or a tag of another type, is replaced by a new holder built from the
		// row's child views.
		if (tag == null || !(tag instanceof SettingViewHolder)) {
			holder = new SettingViewHolder(this);
			holder.titleText = (TVTextView) row.findViewById(R.id.tv_name);
			holder.descText = (TVTextView) row.findViewById(R.id.tv_desc);
			holder.checkImage = (ImageView) row.findViewById( R.id.iv_check );
			holder.lineImage = (ImageView) row.findViewById( R.id.iv_line );
			row.setTag(holder);
		} else {
			holder = (SettingViewHolder) row.getTag();
		}

		return holder;
	}

	private void clearRow(int position, View row) {
		SettingViewHolder holder = getHolder(position, row);
		holder.titleText.setText("");
		holder.descText.setVisibility(View.GONE);
		holder.checkImage.setBackgroundResource(R.drawable.m_setting_btn_off );
	}

	private void bindRow(int position, View row) {
		SettingOption model = null ;
		if (position < items.size() ) {
			model =  (SettingOption) items.get(position);
		}

		if (model == null ) {
			row.setVisibility(View.INVISIBLE);
		} else {
			row.setVisibility(View.VISIBLE);
			row.setVisibility(View.VISIBLE);

			SettingViewHolder holder = getHolder(position, row);
			holder.setModel(model);
			holder.titleText.setText(model.getTitle());
			// The description must be non-null; an empty one hides the description view.
			if (model.getDescription().equals("")) {
				holder.descText.setVisibility(View.GONE);
			} else {
				holder.descText.setVisibility(View.VISIBLE);
				holder.descText.setText(model.getDescription());
			}
			// Type 1 shows the clear image and type 4 the go image. Every other type shows on for
			// a non-zero state and off for 0.
			if (model.getType() == 1 ){
				holder.checkImage.setBackgroundResource(R.drawable.m_setting_btn_clear );
			}
			else if(model.getType() == 4){
				holder.checkImage.setBackgroundResource(R.drawable.m_setting_btn_go );
			}
			else {
				holder.checkImage.setBackgroundResource(model.getState() == 0 ? R.drawable.m_setting_btn_off : R.drawable.m_setting_btn_on);
			}
		}
	}

	public void playFirstRowAnimation() {
		// Requires setRowItems to have registered at least one row; an empty list throws
		// IndexOutOfBoundsException.
		TVItemContainer firstRow = (TVItemContainer)rowItems.get(0);
		AnimUtil.animate(firstRow, true );
	}

	public void setItems(ArrayList items_) {
		items.clear();
		items.addAll(items_);
		for (int i = 0; i < rowItems.size(); ++i) {
			TVItemContainer row = (TVItemContainer) rowItems.get(i);
			this.bindRow(i, row);
		}
	}

	public void setRowItems(ArrayList rowItems_){
		rowItems.clear();
		rowItems.addAll(rowItems_);
		for (int i = 0; i<rowItems.size();i++){
			TVItemContainer row = (TVItemContainer)rowItems.get(i);
			this.clearRow(i,row);
		}
	}
}
