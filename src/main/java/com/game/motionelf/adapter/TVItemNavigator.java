/*
 * Drives a row of CategoryItem containers for TV navigation. setContainers stores the containers
 * and blanks each one. setItems binds the item at each position. selectedIndex marks the container
 * that focusSelected animates. The item's own index chooses the display: -1 hides and blanks the
 * cell, -100 shows the 'more' layout, any other negative shows an empty placeholder, and
 * non-negative shows title, two labels and a thumbnail. Each container caches its views in a
 * NavItemHolder tag. Focusability of all containers can be switched off and on together.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.CategoryItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class TVItemNavigator {
    private Context context;
    
    private ArrayList containers = new ArrayList();
    
    private ArrayList items = new ArrayList();
    
    private DisplayImageOptions displayOptions = null;
    
    private ImageLoader imageLoader = null;
    
    /**
     * Index into containers. It must lie between 0 and containers.size()-1 when focusSelected
     * runs.
     */
    public int selectedIndex = 0;
    
    /**
     * Passed to every thumbnail load. Its callbacks do nothing.
     */
    public ImageLoadingListener loadListener = new EmptyNavListener (this);
    
    public TVItemNavigator(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.common_icon_empty);
        builder.showImageForEmptyUri(R.drawable.common_icon_empty);
        builder.showImageOnFail(R.drawable.common_icon_empty);
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        // Rounds thumbnail corners with a 5-pixel radius.
        builder.displayer(new RoundedBitmapDisplayer(5));
        displayOptions = builder.build();
    }
    
    private NavItemHolder obtainHolder(int index, View view) {
        Object obj = view.getTag();
        NavItemHolder holder = null;
        if (obj == null || !(obj instanceof NavItemHolder)) {
            holder = new NavItemHolder(this);
            holder.topLayout = view.findViewById(R.id.layout_top);
            holder.moreLayout = view.findViewById(R.id.layout_more);
            holder.selectedLayout = view.findViewById(R.id.layout_info_selected);
            holder.iconBg = (ImageView)view.findViewById(R.id.iv_icon_bg);
            holder.icon = (ImageView)view.findViewById(R.id.iv_icon);
            holder.name = (TVTextView)view.findViewById(R.id.tv_name);
            holder.label1 = (TVTextView)view.findViewById(R.id.tv_label_1);
            holder.label2 = (TVTextView)view.findViewById(R.id.tv_label_2);
            // Recorded only at creation. Later binds through a cached holder never change it.
            holder.position = index;
            // New cells start with the selection marker and the 'more' layout INVISIBLE.
            holder.resetState();
            view.setTag(holder);
        } else {
            holder = (NavItemHolder)view.getTag();
        }
        return holder;
    }
    
    private void clearHolder(int index, View view) {
        NavItemHolder holder = obtainHolder(index, view);
        holder.name.setText("");
        holder.label1.setText("");
        holder.label2.setText("");   
        // Shows the icon background so an empty cell still has a backdrop.
        holder.iconBg.setVisibility(View.VISIBLE);
    }
    
    private void bindItem(int index, View view) {
        CategoryItem item = null;
        if (index < items.size()) {
            item = (CategoryItem) items.get(index);
        }
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            // Index -1 hides the cell. The code below still runs for it, and because -1 is
            // negative it also clears the text and icon.
            if (item.getIndex() == -1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
                
                // Container 0 takes focus whenever its item is not -1. requestFocusFromTouch lets
                // it take focus even while the device is in touch mode.
                if (index == 0) {
                    view.requestFocusFromTouch();
                    view.requestFocus();
                }        
            }
            
            NavItemHolder holder = obtainHolder(index, view);
            
            if (item.getIndex() < 0) {
                // -100 marks the 'more' cell. The 'more' layout replaces the top layout, and the
                // text views keep their old contents.
                if (item.getIndex() == -100) {
                    holder.setMoreShown(true);
                } else {
                    // Any other negative index gives an empty cell: blank texts and a transparent
                    // icon over the visible icon background.
                    holder.name.setText("");
                    holder.label1.setText("");
                    holder.label2.setText("");   
                    holder.icon.setImageResource(R.drawable.transparent);
                    holder.iconBg.setVisibility(View.VISIBLE);
                }
            } else {
                // Turns the 'more' layout off, since this container may have shown it on an
                // earlier bind.
                holder.setMoreShown(false);
                holder.name.setText(item.getTitle());
                // label1 shows the item's url value with "M" appended.
                holder.label1.setText(item.getUrl() + "M");
                
                // The count is divided by 10 and formatted to one decimal in the default locale.
                // For example, 45 gives "4.5" and 123 gives "12.3". The span then enlarges only
                // the first character to 1.5 times, so "4" in "4.5" and "1" in "12.3" are drawn
                // larger.
                String s = String.format("%.01f", item.getCount()*1.0f/10);
         	    SpannableString ss = new SpannableString(s);        
         	    ss.setSpan(new RelativeSizeSpan(1.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.label2.setText(ss);

                imageLoader.displayImage(item.getThumb(), holder.icon, displayOptions, loadListener);
            }
            // Every non-null item is stored, including the negative-index ones.
            holder.setItem(item);
        }
    }
    
    /**
     * Scans from the last container backwards and stops at the first VISIBLE one. If none is
     * visible, selectedIndex keeps its previous value.
     */
    public void selectLastVisible() {
        // select the last visible container
        for (int i=containers.size()-1; i>=0; i--) {
            TVItemContainer c = (TVItemContainer)containers.get(i);
            if (c.getVisibility() == View.VISIBLE) {
                selectedIndex = i;
                break;
            }
        }
    }
    
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);

        // Runs over containers, so items beyond the container count are ignored, and containers
        // beyond the item count are hidden.
        for (int i=0; i<containers.size(); i++) {
            bindItem(i, (TVItemContainer)containers.get(i));
        }
    }
    
    /**
     * Stored as given. focusSelected relies on it being a valid container index.
     */
    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    /**
     * Resets the selection to the first container.
     */
    public void resetSelection() {
        this.selectedIndex = 0;
    }

    
    public void setContainers(ArrayList containers) {
        this.containers.clear();
        this.containers.addAll(containers);

        for (int i=0; i<this.containers.size(); i++) {
            // Each container gets its holder here, so later binds reuse the cached views.
            clearHolder(i, (TVItemContainer)this.containers.get(i));
        }
    }
    
    public void focusSelected() {
    	// Animates the selected container. get throws if selectedIndex is outside the containers
    	// list.
    	AnimUtil.playFocusAnim((TVItemContainer)containers.get(selectedIndex), true);
    }

    public void disableFocus() {
        // Clears both focus flags on every container, so none can take focus by key or touch.
        // enableFocus sets both flags back.
        for (int i=containers.size()-1; i>=0; i--) {
             TVItemContainer container = (TVItemContainer) containers.get(i);
            container.setFocusable(false);
            container.setFocusableInTouchMode(false);
        }
    }

    public void enableFocus() {
        for (int i=containers.size()-1; i>=0; i--) {
             TVItemContainer container = (TVItemContainer) containers.get(i);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }
    }
    
}
