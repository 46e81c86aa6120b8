/*
 * Binds externally supplied card views to DeviceInfo entries by position and tracks which index
 * gets focus. Each card shows the device's name, its free and total space, and a usage bar. Each
 * view caches a DeviceHolder in its tag, created once by getHolder. Call setViews before setItems,
 * since setItems only rebinds views already stored; cards beyond the item count are set GONE.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.common.util.AnimUtil;
import com.tormeren.app.util.AppUtils;
import com.tormeren.app.util.DeviceInfo;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

import java.util.ArrayList;

public class DeviceAdapter {
	private ArrayList itemViews;
	private ArrayList items; 
	public int selectedIndex;

	private Context context;
	public DeviceAdapter(Context context) {
		this.itemViews = new ArrayList();
		this.items = new ArrayList();
		this.selectedIndex = 0;
		this.context = context;
	}
	/**
	 * The holder is built only when the tag is not already a DeviceHolder, so its position is
	 * fixed at first creation and later calls return the same object.
	 */
	private DeviceHolder getHolder(int position, View itemView){
		DeviceHolder holder;
		Object tag = itemView.getTag();
		if(tag == null || !(tag instanceof DeviceHolder)){
			holder = new DeviceHolder(this);
		 	holder.layoutTop = itemView.findViewById(R.id.layout_top);
		 	holder.frameView = (ImageView) itemView.findViewById(R.id.iv_frame_top);
		 	holder.iconBackground = (ImageView) itemView.findViewById(R.id.iv_icon_bg);
			holder.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
			holder.nameText =  (TVTextView) itemView.findViewById(R.id.tv_name);
			holder.progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progress);
			holder.memoryText = (TVTextView) itemView.findViewById(R.id.tv_label_1);
			holder.checkIcon = (ImageView) itemView.findViewById(R.id.iv_icon_check);
			holder.position = position;
			holder.onBind();
		 	itemView.setTag(holder);
		}
		else
			holder = (DeviceHolder) itemView.getTag();
		return holder;
	}
	private void clearView(int position, View itemView) {
		DeviceHolder holder = getHolder(position, itemView);
		holder.nameText.setText("");
		holder.progressBar.setProgress(0);
		holder.memoryText.setText("");
		holder.checkIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * An entry whose selected field is 1 is drawn in the checked style; any other value draws it
	 * unchecked.
	 */
	private void bindView(int position, View itemView) {
		DeviceInfo item = null;
		if(position < items.size())
			item = (DeviceInfo) items.get(position);
		
		DeviceHolder holder = getHolder(position, itemView);

		if(item == null){
			itemView.setVisibility(View.GONE);
			holder.layoutTop.setVisibility(View.GONE);
        }
		else{
			itemView.setVisibility(View.VISIBLE);
			holder.layoutTop.setVisibility(View.VISIBLE);

			if(item.selected == 1){
				holder.setStyle(item.type, true);
			}
			else{
				holder.setStyle(item.type, false);
			}
			
			holder.nameText.setText(item.name);
			// Passes the formatted free size, then the formatted total size, to the localized
			// format string.
			String label = String.format(context.getString(R.string.new_label_device_memory), AppUtils.formatSize(item.freeSize), AppUtils.formatSize(item.totalSize));
			holder.memoryText.setText(label);
			// Percent used is computed in long arithmetic, so large byte counts do not overflow
			// before the divide, and the result is truncated. For example, total 1000 and free 250
			// give 750 * 100 / 1000 = 75. totalSize must be above zero.
			holder.progressBar.setProgress((int) ((item.totalSize - item.freeSize) * 100L / item.totalSize));
			
			holder.setItem(item);
		}
	}
	/**
	 * Chooses the highest index whose card is visible; with no card visible, selectedIndex is left
	 * unchanged.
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
	/**
	 * Marks only the visible card at the given index as checked and every other visible card as
	 * unchecked; hidden cards are skipped. Each visible card must already have a holder with an
	 * item set, because setChecked reads the item's type.
	 */
	public void setFocusedIndex(int position) {
		for(int i=0;i<itemViews.size();i++){
			TVItemContainer item = (TVItemContainer) itemViews.get(i);
			if(item.getVisibility() == View.VISIBLE){
				DeviceHolder holder = (DeviceHolder) item.getTag();
				if(position == i){
					holder.setChecked(true);
				}
				else{
					holder.setChecked(false);
				
				}
			}
		}
	}
	public void setItems(ArrayList items){
		this.items.clear();
		this.items.addAll(items);
        for(int i=0;i<itemViews.size();i++){
        	bindView(i, (TVItemContainer) itemViews.get(i));
        }
	}
	public void setSelectedIndex(int i){
		selectedIndex = i;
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

	
	public void requestFocusSelected() {
		TVItemContainer view = (TVItemContainer) itemViews.get(selectedIndex);
		AnimUtil.requestFocus(view, true);
		
	}

	public void enableFocus() {
		for(int i=itemViews.size() -1 ; i >= 0; i-- ) {
			TVItemContainer view = (TVItemContainer) itemViews.get(i);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
		}
		
	}
}
