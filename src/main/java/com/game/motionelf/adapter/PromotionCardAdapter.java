/*
 * Binds BannerPromotion entries to a fixed list of card containers, in container order.
 * setContainers stores the containers and blanks their titles. setItems binds item i to container
 * i and hides containers with no item. Each container caches its views in a
 * PromotionCardBannerHolder tag. The icon ImageView carries the same holder, so
 * HideBannerIconListener can hide the card background once the thumbnail loads. Cards 0 and 1 also
 * get fixed overlay drawables. Call setContainers before setItems, since setItems binds only
 * stored containers.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.BannerPromotion;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class PromotionCardAdapter {

    private Context context;

    private ArrayList items = new ArrayList();
    
    private DisplayImageOptions displayOptions = null;
    
    private ImageLoader imageLoader = null;
    
    private ArrayList containers = new ArrayList();   
    
    /**
     * Passed to every thumbnail load in bindItem, so a card's background disappears only after its
     * bitmap has loaded.
     */
    public ImageLoadingListener hideOnLoadListener = new HideBannerIconListener (this);
    public ImageLoadingListener noopListener = new EmptyBannerIconListener (this);
    
    public PromotionCardAdapter(Context context) {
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
        // Radius 0 leaves the bitmap's corners square.
        builder.displayer(new RoundedBitmapDisplayer(0));
        displayOptions = builder.build();        
    }
    
    private void bindItem(int index, View view) {
        BannerPromotion item = null;
        // With 2 items and 4 containers, indexes 2 and 3 find no item and their containers turn
        // INVISIBLE.
        if (index < items.size()) {
            item = (BannerPromotion) items.get(index);
        }
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            
            PromotionCardBannerHolder holder = obtainHolder(index, view);
            
            // The thumbnail URI comes from the item's thumb field.
            imageLoader.displayImage(item.getThumb(), holder.icon, displayOptions, hideOnLoadListener);

            holder.title.setText(item.getTitle());
            
            // Only positions 0 and 1 receive an overlay background. Other cards keep whatever
            // overlay background their layout already gives them.
            if (index == 0) {
                holder.iconOverlay.setBackgroundResource(R.drawable.main_promotion_top);
            } else if (index == 1) {
                holder.iconOverlay.setBackgroundResource(R.drawable.main_promotion_collection);
            }
            // The holder remembers the bound promotion so code holding the card view can read it
            // back through getItem.
            holder.setItem(item);
        }
    }
    
    private void clearItem(int index, View view) {
        PromotionCardBannerHolder holder = obtainHolder(index, view);
        // Only the title is cleared. The icon, overlay and visibility stay as they are until
        // bindItem runs.
        holder.title.setText("");
    }
    
    private PromotionCardBannerHolder obtainHolder(int index, View view) {
        Object obj = view.getTag();
        PromotionCardBannerHolder holder = null;
        // A missing or foreign tag means first use, so the child views are looked up once and
        // cached.
        if (obj == null || !(obj instanceof PromotionCardBannerHolder)) {
            holder = new PromotionCardBannerHolder(this);
            holder.background = (ImageView)view.findViewById(R.id.iv_promotion_bg);
            holder.icon = (ImageView)view.findViewById(R.id.iv_promotion_icon);
            holder.iconOverlay = (ImageView)view.findViewById(R.id.iv_promotion_icon1);
            holder.title = (TVTextView)view.findViewById(R.id.iv_promotion_title);
            
            // The load listener receives the icon view, so the icon must carry the holder too.
            holder.icon.setTag(holder);
            view.setTag(holder);
        } else {
            holder = (PromotionCardBannerHolder)view.getTag();
        }
        return holder;
    }
    
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
    	
        // Runs over containers, not items, so surplus items are ignored.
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
