/*
 * Shows device status cards in a fixed set of externally created cells, one Slot per cell by
 * index. setContainers stores the cells and gives each a placeholder look, and setItems copies the
 * slots and rebinds every stored cell, so cells must be supplied before items or nothing is bound.
 * Each cell keeps a PanelHolder in its view tag, so child lookups happen once per cell. bindItem
 * chooses the layout from slot.getStart() and then from slot.getEnd() being 0 or 1.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.Slot;

import java.util.ArrayList;

public class DeviceCardAdapter{
	
	private Context context=null;
	/**
	 * Cells in display order; cell i always shows items[i], and every element is cast to
	 * TVItemContainer.
	 */
	private ArrayList containers=new ArrayList();
    /**
     * Package-private slot list, replaced as a whole by setItems; it may be shorter or longer than
     * containers.
     */
    ArrayList items=new ArrayList();
	
	public DeviceCardAdapter(Context context) {
		this.context=context;
	}
	
	/**
	 * Returns the holder cached in the cell's tag, or builds one by looking up every child view
	 * and caches it; a tag holding any other object is overwritten.
	 */
	private PanelHolder obtainHolder(int pos,View cell){
		PanelHolder holder=null;
		Object obj=cell.getTag();
		if(obj!=null && obj instanceof PanelHolder){
			holder = (PanelHolder) cell.getTag();
		} else {
			holder = new PanelHolder(this);
			holder.coverImage=(ImageView) cell.findViewById(R.id.iv_frame_top);
			holder.coverContainer=cell.findViewById(R.id.layout_top_1);
			holder.checkImage=(ImageView) cell.findViewById(R.id.iv_icon);
			holder.titleText=(TVTextView) cell.findViewById(R.id.tv_name);
			holder.itemContainer=cell.findViewById(R.id.layout_status);
			holder.badgeImage=(ImageView) cell.findViewById(R.id.iv_status);
			holder.badgeText=(TVTextView) cell.findViewById(R.id.tv_status);
			holder.footerContainer=cell.findViewById(R.id.layout_top_2);
			holder.thumbImage=(ImageView) cell.findViewById(R.id.iv_icon_big);
			holder.thumbText=(TVTextView) cell.findViewById(R.id.tv_name_big);
			holder.selectionView=cell.findViewById(R.id.layout_btn);
			holder.subtitleText=(TVTextView) cell.findViewById(R.id.tv_label_action1);
			// Caching in the tag lets later binds of the same cell skip all findViewById calls.
			cell.setTag(holder);
		}
		return holder;
	}
	
	/**
	 * Placeholder look before data arrives: dark blue cover, first group and status row shown,
	 * second group and button row hidden.
	 */
	private void bindDefault(int index,View cell){
		PanelHolder holder=obtainHolder(index,cell);
		holder.coverImage.setBackgroundResource(R.color.card_dark_blue);
		holder.coverContainer.setVisibility(View.VISIBLE);
		holder.itemContainer.setVisibility(View.VISIBLE);
		holder.footerContainer.setVisibility(View.GONE);
		holder.selectionView.setVisibility(View.GONE);
	}
	
	/**
	 * An index past the end of items, or a null entry, hides the cell with INVISIBLE so it keeps
	 * its place in the layout; for example 4 cells and 3 slots leave cell 3 invisible.
	 */
	private void bindItem(int index,View cell){
		Slot slot=null;
		if(index < items.size()){
			slot=(Slot) items.get(index);
		}
		if(slot==null){		
			cell.setVisibility(View.INVISIBLE);
		}else{
			cell.setVisibility(View.VISIBLE);
			PanelHolder holder=obtainHolder(index,cell);
			holder.setModel(slot);
			StringBuilder text=new StringBuilder("");
			// Case 5 hides the badge text, so it is made visible again on every bind; without this
			// a cell once bound as case 5 would keep an empty status row.
			holder.badgeText.setVisibility(View.VISIBLE);
			// Only the values 0 to 5 are handled; any other start value, or an end value other
			// than 0 or 1, leaves the views as the previous bind set them.
			switch(slot.getStart()){
				case 0://handle friver
					holder.subtitleText.setText(context.getResources().getString(R.string.m_title_detect));
					if(slot.getEnd()==0){//unconnected
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						// Here the second group replaces the first, so the icon and name come from
						// thumbImage and thumbText rather than checkImage and titleText.
						holder.coverContainer.setVisibility(View.GONE);
						holder.footerContainer.setVisibility(View.VISIBLE);
						holder.thumbImage.setBackgroundResource(R.drawable.m_device_assistant_off);
						holder.thumbText.setText(context.getResources().getString(R.string.m_title_handle_driver));
					}else if(slot.getEnd()==1){//connected
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.coverContainer.setVisibility(View.VISIBLE);
						holder.footerContainer.setVisibility(View.GONE);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_assistant_on);
						holder.titleText.setText(context.getResources().getString(R.string.m_title_handle_driver));
						holder.badgeImage.setVisibility(View.GONE);
						// getValue() must return a String here or the cast throws
						// ClassCastException; it fills the single placeholder of the version
						// format string.
						String val=(String) slot.getValue();
						String verData = String.format(context.getResources().getString(R.string.m_title_handle_version), val);
						text.append(verData);
						holder.badgeText.setText(text.toString());
					}
					break;
				case 1://mobile handle
					// Cases 1 to 4 first reset the button row, footer and cover group, so a cell
					// previously bound in case 0 loses its footer group.
					holder.selectionView.setVisibility(View.INVISIBLE);
					holder.footerContainer.setVisibility(View.GONE);
					holder.coverContainer.setVisibility(View.VISIBLE);
					if(slot.getEnd()==0){//unconnected
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_handle_qr);
						holder.titleText.setText(context.getResources().getString(R.string.mobile_title));
						holder.badgeImage.setVisibility(View.GONE);
						holder.badgeText.setText(context.getResources().getString(R.string.m_title_mobile2handle));
						holder.subtitleText.setText("功能介绍");
					} else if(slot.getEnd()==1){//connected
						// Only this branch shows the button row; every other case of 1 to 4 keeps
						// it INVISIBLE.
						holder.selectionView.setVisibility(View.VISIBLE);
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_kongkong);
						holder.titleText.setText(context.getResources().getString(R.string.mobile_title));
						holder.badgeImage.setVisibility(View.VISIBLE);
						holder.badgeImage.setBackgroundResource(R.drawable.m_device_on);
						holder.badgeText.setText(context.getResources().getString(R.string.m_title_connected));
						holder.subtitleText.setText("功能介绍");
					}
					
					break;
				case 2://x9
					holder.selectionView.setVisibility(View.INVISIBLE);
					holder.footerContainer.setVisibility(View.GONE);
					holder.coverContainer.setVisibility(View.VISIBLE);
					if(slot.getEnd()==0){//unconnected
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_x9_off);
						holder.titleText.setText(context.getResources().getString(R.string.m_title_x9));
						holder.badgeImage.setVisibility(View.VISIBLE);
						holder.badgeImage.setBackgroundResource(R.drawable.m_device_off);
						holder.badgeText.setText(context.getResources().getString(R.string.m_title_unconnect));
						holder.subtitleText.setText(context.getResources().getString(R.string.m_title_infoX9));
					}else if(slot.getEnd()==1){//connected
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_x9_on);
						holder.titleText.setText(context.getResources().getString(R.string.m_title_x9));
						holder.badgeImage.setVisibility(View.VISIBLE);
						holder.badgeImage.setBackgroundResource(R.drawable.m_device_on);
						holder.badgeText.setText(context.getResources().getString(R.string.m_title_connected));
						holder.subtitleText.setText(context.getResources().getString(R.string.m_title_infoX9));
					}
					break;
				case 3://1m3
					holder.selectionView.setVisibility(View.INVISIBLE);
					holder.footerContainer.setVisibility(View.GONE);
					holder.coverContainer.setVisibility(View.VISIBLE);
					if(slot.getEnd()==0){//unconnected
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_m3_off);
						holder.titleText.setText(context.getResources().getString(R.string.m_title_m3));
						holder.badgeImage.setVisibility(View.VISIBLE);
						holder.badgeImage.setBackgroundResource(R.drawable.m_device_off);
						holder.badgeText.setText(context.getResources().getString(R.string.m_title_unconnect));
						holder.subtitleText.setText(context.getResources().getString(R.string.m_title_infoM3));
					}else if(slot.getEnd()==1){//connected
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_m3_on);
						holder.titleText.setText(context.getResources().getString(R.string.m_title_m3));
						holder.badgeImage.setVisibility(View.VISIBLE);
						holder.badgeImage.setBackgroundResource(R.drawable.m_device_on);
						holder.badgeText.setText(context.getResources().getString(R.string.m_title_connected));
						holder.subtitleText.setText(context.getResources().getString(R.string.m_title_infoM3));
					}
					break;
				case 4://common handle
					holder.selectionView.setVisibility(View.INVISIBLE);
					holder.footerContainer.setVisibility(View.GONE);
					holder.coverContainer.setVisibility(View.VISIBLE);
					// With getEnd() 0 only the visibility resets above apply, so image and texts
					// keep what the cell showed before.
					if(slot.getEnd()==0){//unconnected
						
					}else if(slot.getEnd()==1){//connected						
						holder.coverImage.setBackgroundResource(R.color.card_bright_blue);
						holder.checkImage.setBackgroundResource(R.drawable.m_device_common);
						holder.titleText.setText(context.getResources().getString(R.string.m_title_common_handle));
						holder.badgeImage.setVisibility(View.VISIBLE);
						holder.badgeImage.setBackgroundResource(R.drawable.m_device_on);
						holder.badgeText.setText(context.getResources().getString(R.string.m_title_connected));
					}
					break;
				case 5://maunal mode
					holder.selectionView.setVisibility(View.INVISIBLE);
					holder.footerContainer.setVisibility(View.GONE);
					holder.coverContainer.setVisibility(View.VISIBLE);
					
					// Case 5 ignores getEnd() and always draws the same card with its own cover
					// colour.
					holder.coverImage.setBackgroundResource(R.color.card_manager_blue);
					holder.checkImage.setBackgroundResource(R.drawable.m_device_add);
					holder.titleText.setText("更多支持手柄");
					// Looks the badge text up again, then hides it; it is shown again before the
					// switch on the next bind.
					holder.badgeText=(TVTextView) cell.findViewById(R.id.tv_status);
					holder.badgeText.setVisibility(View.INVISIBLE);
					holder.badgeImage.setVisibility(View.GONE);
					holder.subtitleText.setText("查看列表");
					break;
			}
		}
	}
	
	
	/**
	 * Throws IndexOutOfBoundsException if setContainers has not supplied at least one cell.
	 */
	public void focusFirst(){
		TVItemContainer cell=(TVItemContainer) containers.get(0);
		AnimUtil.focus(cell);
	}
	
	/**
	 * Copies the caller's list, then rebinds one cell per container; items beyond the cell count
	 * are stored but never shown.
	 */
	public void setItems(ArrayList items){
		this.items.clear();
		this.items.addAll(items);
		for (int i = 0; i < containers.size(); i++) {
			TVItemContainer cell=(TVItemContainer) containers.get(i);
			bindItem(i, cell);
		}
	}
	
	/**
	 * Replaces the stored cells and resets each to the placeholder look; call setItems afterwards
	 * to show data.
	 */
	public void setContainers(ArrayList containers){
		this.containers.clear();
		this.containers.addAll(containers);
		for (int i = 0; i < this.containers.size(); i++) {
			TVItemContainer cell=(TVItemContainer) this.containers.get(i);
			bindDefault(i, cell);
		}
	}
	
}
