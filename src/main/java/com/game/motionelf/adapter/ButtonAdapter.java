/*
 * Binds a fixed set of externally supplied item views to AppInfo entries by position and tracks
 * which index should get focus. Each view caches a ButtonHolder in its tag, built once by
 * getHolder and reused on later binds. setViews must come before setItems, because setItems only
 * rebinds views already stored. Views beyond the item count are hidden, and items beyond the view
 * count are never shown.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.app.util.AppInfo;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

import java.util.ArrayList;

public class ButtonAdapter{
	private ArrayList itemViews;
	private ArrayList items; 
	public int selectedIndex;
	private Context context;

	public ButtonAdapter(Context context) {
		this.itemViews = new ArrayList();
		this.items = new ArrayList();
		this.selectedIndex = 0;
		this.context = context;
	}
	/**
	 * Returns the holder cached in the view's tag, or builds one from the view's children and
	 * stores it there. The position is recorded only at creation, so a reused view keeps its first
	 * position.
	 */
	private ButtonHolder getHolder(int position, View itemView){
		ButtonHolder holder;
		Object tag = itemView.getTag();
		if(tag == null || !(tag instanceof ButtonHolder)){
			holder = new ButtonHolder(this);
			holder.layoutTop = itemView.findViewById(R.id.layout_top);
		 	holder.iconBackground = (ImageView) itemView.findViewById(R.id.iv_icon_bg);
			holder.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
			holder.nameText =  (TVTextView) itemView.findViewById(R.id.tv_name);
			holder.labelButton = (TVTextView) itemView.findViewById(R.id.tv_label_btn);
			holder.position = position;
			holder.reset();
		 	itemView.setTag(holder);
		}
		else
			holder = (ButtonHolder) itemView.getTag();
		return holder;
	}
	private void clearView(int position, View itemView) {
		ButtonHolder holder = getHolder(position, itemView);
		holder.nameText.setText("");
		holder.iconBackground.setVisibility(View.VISIBLE);
	}

	/**
	 * Views with no matching item become INVISIBLE rather than GONE, so they keep their layout
	 * space, and selectVisible then skips them.
	 */
	private void bindView(int position, View itemView) {
		AppInfo item = null;
		if(position < items.size())
			item = (AppInfo) items.get(position);
		
		ButtonHolder holder = getHolder(position, itemView);

		if(item == null){
			itemView.setVisibility(View.INVISIBLE);
			holder.layoutTop.setVisibility(View.GONE);
        }
		else{
			itemView.setVisibility(View.VISIBLE);
			holder.layoutTop.setVisibility(View.VISIBLE);

			holder.nameText.setText(item.name);
			
			// The icon file is decoded on the calling thread each time the view is bound, and the
			// icon backdrop is hidden once the real icon is set.
			holder.iconView.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(item.iconPath)));
			holder.iconBackground.setVisibility(View.INVISIBLE);
			holder.setItem(item);
		}
	}
	/**
	 * Picks the highest index whose view is visible; if no view is visible, selectedIndex keeps
	 * its old value.
	 */
	public void selectVisible() {
		
		for(int i=itemViews.size()-1;i>=0;i--){
			TVItemContainer item = (TVItemContainer) itemViews.get(i);
			if(item.getVisibility() == View.VISIBLE){
				selectedIndex = i;
				break;
			}
		}
	}
	public void setSelectedIndex(int i){
		selectedIndex = i;
	}
	public void setItems(ArrayList items){
		this.items.clear();
		this.items.addAll(items);
        for(int i=0;i<itemViews.size();i++){
        	bindView(i, (TVItemContainer) itemViews.get(i));
        }
	}
	public void resetSelection(){
		selectedIndex = 0;
	}
	public void setViews(ArrayList views) {
		itemViews.clear();
		itemViews.addAll(views);
		
        for(int i=0;i<itemViews.size();i++){
        	clearView(i, (TVItemContainer) itemViews.get(i));
        }
	}

	/**
	 * selectedIndex must be a valid index into the stored views, otherwise the list lookup throws.
	 */
	public void requestFocusSelected() {
		TVItemContainer view = (TVItemContainer) itemViews.get(selectedIndex);
		AnimUtil.requestFocus(view,true);
	}
	
	public void disableFocus(){
		for(int i=itemViews.size() -1 ; i >= 0; i-- ) {
			TVItemContainer view = (TVItemContainer) itemViews.get(i);
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		}
	}
	public void enableFocus() {
		for(int i=itemViews.size() -1 ; i >= 0; i-- ) {
			TVItemContainer view = (TVItemContainer) itemViews.get(i);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
		}
		
	}
}
