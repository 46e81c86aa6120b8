/*
 * Binds externally supplied game card views to AppInfo entries by position and tracks which index
 * gets focus. Each card shows an icon, name, label and formatted size. Each view caches a
 * GameItemHolder in its tag, and getHolder wires the card's two buttons to the holder's listeners
 * when the holder is made. setViews must precede setItems, since setItems only rebinds stored
 * views; unused cards are set GONE.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.app.util.AppInfo;
import com.tormeren.app.util.AppUtils;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

import java.io.File;
import java.util.ArrayList;

public class GameItemAdapter{
	private ArrayList itemViews;
	private ArrayList items; 
	private Context context;
	public int selectedIndex;

	public GameItemAdapter(Context context) {
		this.itemViews = new ArrayList();
		this.items = new ArrayList();
		this.selectedIndex = 0;
		this.context = context;
	}
	/**
	 * Listeners are attached once, at creation, and clear hides both buttons. Later calls reuse
	 * the tagged holder and keep its first position.
	 */
	private GameItemHolder getHolder(int position, View itemView){
		GameItemHolder holder;
		Object tag = itemView.getTag();
		if(tag == null || !(tag instanceof GameItemHolder)){
			holder = new GameItemHolder(this);
		 	holder.layoutTop = itemView.findViewById(R.id.layout_top);
		 	holder.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
		 	holder.titleText =  (TVTextView) itemView.findViewById(R.id.tv_name);
		 	holder.installButton = (TVTextView) itemView.findViewById(R.id.tv_install);
		 	holder.uninstallButton = (TVTextView) itemView.findViewById(R.id.tv_uninstall);
		 	holder.label1Text = (TVTextView) itemView.findViewById(R.id.tv_label_1);
		 	holder.label2Text = (TVTextView) itemView.findViewById(R.id.tv_label_2);
		 	
		 	holder.uninstallButton.setOnClickListener(holder.startListener);
		 	holder.installButton.setOnClickListener(holder.installListener);
		 	holder.position = position;
		 	holder.clear();
		 	itemView.setTag(holder);
		}
		else
			holder = (GameItemHolder) itemView.getTag();
		return holder;
	}
	/**
	 * Only the title and size text are blanked; the icon and the first label keep whatever they
	 * showed.
	 */
	private void clearView(int position, View itemView) {
		GameItemHolder holder = getHolder(position, itemView);
		holder.titleText.setText("");
		holder.label2Text.setText("");
	}

	private void bindView(int position, View itemView) {
		AppInfo item = null;
		if(position < items.size())
			item = (AppInfo) items.get(position);
		
		GameItemHolder holder = getHolder(position, itemView);

		if(item == null){
			itemView.setVisibility(View.GONE);
			holder.layoutTop.setVisibility(View.GONE);
		}
		else{
			itemView.setVisibility(View.VISIBLE);
			holder.layoutTop.setVisibility(View.VISIBLE);

			// Falls back to the bundled loading image when the icon file is absent; an existing
			// file is decoded on the calling thread.
			File fileIcon = new File(item.iconPath);
			if(fileIcon.exists()){
				Bitmap bmIcon= BitmapFactory.decodeFile(item.iconPath);
				holder.iconView.setBackgroundDrawable(new BitmapDrawable(bmIcon));
			}
			else{
				holder.iconView.setBackgroundResource(R.drawable.default_loading_80);
			}
			holder.titleText.setText(item.name);
			String label1 = item.label;
			holder.label1Text.setText(label1);
			String label2 = AppUtils.formatSize(item.size);
			holder.label2Text.setText(label2);
			
			// The item is stored last so that the install and start listeners act on the entry now
			// shown.
			holder.setItem(item);
		}
	}
	/**
	 * Chooses the highest visible index; selectedIndex is unchanged if no card is visible.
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
	 * selectedIndex must lie within the stored views, or the lookup throws.
	 */
	public void requestFocusSelected() {
		TVItemContainer view = (TVItemContainer) itemViews.get(selectedIndex);
		AnimUtil.requestFocus(view,true);
	}
	
	/**
	 * disableFocus and enableFocus set both focus flags on every stored card, so a hidden card can
	 * still be made focusable.
	 */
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
