/*
 * Binds PlanItemData entries to a fixed list of top promotion containers. setContainers stores the
 * containers, blanks each title and shows each background. setItems binds item i to container i
 * and hides containers with no item. Container views are cached in a TopPromotionHolder tag. The
 * icon shares that tag, so HideTopIconListener can make the background INVISIBLE once the icon
 * loads. focusFirst plays the focus animation on container 0.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.PlanItemData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class TopPromotionAdapter {
    
    private Context context;
    
    private ArrayList containers = new ArrayList();
    
    /**
     * Package-visible, unlike the other fields, so classes in this package can read the bound list
     * directly.
     */
    ArrayList items = new ArrayList();
    
    private DisplayImageOptions displayOptions = null;
    
    private ImageLoader imageLoader = null;
    
    /**
     * Passed to every icon load, so each background hides after its icon arrives.
     */
    public ImageLoadingListener loadListener = new HideTopIconListener (this);
    
    public TopPromotionAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.common_icon_empty);
        builder.showImageForEmptyUri(R.drawable.common_icon_empty);
        builder.showImageOnFail(R.drawable.common_icon_empty);
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        // Decodes each bitmap to the target view's size, enlarging images smaller than it.
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        // Rounds icon corners with a 5-pixel radius.
        builder.displayer(new RoundedBitmapDisplayer(5));
        displayOptions = builder.build();
    }
    
    public void focusFirst() {
        // Needs at least one stored container. With an empty list, get(0) throws.
        AnimUtil.playFocusAnim((TVItemContainer)containers.get(0), true);      
    }
    
    private TopPromotionHolder obtainHolder(int index, View view) {
        Object obj = view.getTag();
        TopPromotionHolder holder = null;
        // A missing or foreign tag means first use, so the four child views are looked up once and
        // cached.
        if (obj == null || !(obj instanceof TopPromotionHolder)) {
            holder = new TopPromotionHolder(this);
            holder.title = (TVTextView)view.findViewById(R.id.tv_top_title);
            holder.icon = (ImageView)view.findViewById(R.id.iv_top_icon);
            holder.background = (ImageView)view.findViewById(R.id.iv_top_bg);
            holder.frame = (ImageView)view.findViewById(R.id.iv_top_frame);
            
            // The load listener is handed the icon view, so the icon must carry the holder too.
            holder.icon.setTag(holder);
            view.setTag(holder);
        } else {
            holder = (TopPromotionHolder)view.getTag();
        }
        return holder;
    }
    
    private void clearItem(int index, View view) {
        TopPromotionHolder holder = obtainHolder(index, view);
        holder.title.setText("");
        // Shows the background again, undoing what the load listener did for an earlier item in
        // this container.
        holder.background.setVisibility(View.VISIBLE);
    }
    
    private void bindItem(int index, View view) {
        PlanItemData item = null;
        // With 1 item and 3 containers, containers 1 and 2 find no item and become INVISIBLE.
        if (index < items.size()) {
            item = (PlanItemData) items.get(index);
        }
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            
            TopPromotionHolder holder = obtainHolder(index, view);
            holder.setItem(item);
            
            holder.title.setText(item.getTitle());
            
            // The item's subtitle value is used as the icon URI.
            imageLoader.displayImage(item.getSubtitle(), holder.icon, displayOptions, loadListener);
        }
    }
    
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
 
        // Runs over containers, not items, so items beyond the container count are dropped.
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
