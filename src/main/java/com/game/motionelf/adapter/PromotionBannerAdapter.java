/*
 * Fills a fixed set of container views with ItemData entries. setContainers stores the containers
 * and blanks each title. setItems then binds item i to container i and hides containers that have
 * no item. Each container caches its child views in a PromotionListHolder tag. The icon ImageView
 * carries the same holder, so HideListIconListener can hide the background after the icon loads.
 * setItems binds only containers already stored, so setContainers must come first.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.ItemData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class PromotionBannerAdapter {
    
    private ArrayList items = new ArrayList();
    
    private DisplayImageOptions displayOptions = null;
    
    private ImageLoader imageLoader = null;
    
    private ArrayList containers = new ArrayList();

    
    /**
     * Shared by every icon load. It hides the cell's background placeholder when a bitmap arrives.
     */
    public ImageLoadingListener loadListener = new HideListIconListener (this);
    
    public PromotionBannerAdapter() {
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.common_icon_empty);
        builder.showImageForEmptyUri(R.drawable.common_icon_empty);
        builder.showImageOnFail(R.drawable.common_icon_empty);
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        // Rounds the displayed bitmap's corners with a radius of 2 pixels.
        builder.displayer(new RoundedBitmapDisplayer(2));
        displayOptions = builder.build();        
    }
    
    private void bindItem(int index, View view) {
        ItemData item = null;
        // Guards against a list shorter than the containers. For example, 3 items and 5 containers
        // leave containers 3 and 4 INVISIBLE.
        if (index < items.size()) {
            item = (ItemData) items.get(index);
        }
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            
            PromotionListHolder holder = obtainHolder(index, view);
            holder.setItem(item);
            
            // The item's subtitle value is used as the icon URI.
            imageLoader.displayImage(item.getSubtitle(), holder.icon, displayOptions, loadListener);

            holder.title.setText(item.getTitle());
        }
    }
    
    private void clearItem(int index, View view) {
        PromotionListHolder holder = obtainHolder(index, view);
        // Only the title is blanked. Icon, background and visibility keep their state until
        // setItems binds the container.
        holder.title.setText("");
    }
    
    private PromotionListHolder obtainHolder(int index, View view) {
        Object obj = view.getTag();
        PromotionListHolder holder = null;
        // A missing or foreign tag means first use, so the child views are looked up once and
        // cached.
        if (obj == null || !(obj instanceof PromotionListHolder)) {
            holder = new PromotionListHolder(this);
            holder.background = (ImageView)view.findViewById(R.id.iv_promotion_bg);
            holder.icon = (ImageView)view.findViewById(R.id.iv_promotion_icon);
            holder.title = (TVTextView)view.findViewById(R.id.iv_promotion_title);
            
            // Tagging the icon lets the load listener reach this holder from the ImageView it is
            // given.
            holder.icon.setTag(holder);
            view.setTag(holder);
        } else {
            holder = (PromotionListHolder)view.getTag();
        }
        return holder;
    }
    
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        
        // Runs over containers, not items, so items beyond the container count are never shown.
        for (int i=0; i<containers.size(); i++) {
            bindItem(i, (TVItemContainer)containers.get(i));
        }
    }
    
    public void setContainers(ArrayList containers) {
        this.containers.clear();
        this.containers.addAll(containers);
        for (int i=0; i<this.containers.size(); i++) {
            clearItem(i, (TVItemContainer)this.containers.get(i));
        }
    }
    
}
