/*
 * Supplies rows for an Android list widget from a list of ProfileInfo entries. setItems replaces
 * the list, resets the counter and notifies the widget. getView inflates or reuses a row, caching
 * its views in an ItemHolder tag. It then fills three text fields and loads a thumbnail plus an
 * optional second image. getItem and getItemId return fixed values, so the widget relies only on
 * the count and the row views. A counter of back-to-back getView calls for row 0 decides when
 * rebinding is skipped.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.model.ProfileInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater = null;
    
    private Context context = null;
    
    ArrayList items = new ArrayList();
    
    private DisplayImageOptions iconOptions = null;
    private DisplayImageOptions stateOptions = null;
    
    private ImageLoader imageLoader = null;
    
    /**
     * Counts consecutive getView calls for position 0. A call for any other position, or setItems,
     * resets it to 0.
     */
    public int counter = 0;
    
    public ImageLoadingListener iconListener = new EmptyVideoIconListener(this);
    public ImageLoadingListener stateListener = new EmptyImageListener (this);
    
    public VideoListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.common_icon_empty);
        builder.showImageForEmptyUri(R.drawable.common_icon_empty);
        builder.showImageOnFail(R.drawable.common_icon_empty);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.displayer(new RoundedBitmapDisplayer(0));
        iconOptions = builder.build();

        // A fresh builder gives the second image slot its own option set, built with the same
        // settings as the thumbnail options.
        builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.common_icon_empty);
        builder.showImageForEmptyUri(R.drawable.common_icon_empty);
        builder.showImageOnFail(R.drawable.common_icon_empty);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.displayer(new RoundedBitmapDisplayer(0));
        stateOptions = builder.build();
    }

    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);

        counter = 0;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so rows can only be read through the views getView returns.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ProfileInfo info = null;
        // Positions past the list end leave info null, and the row is then blanked below.
        if (i < items.size()) {
            info = (ProfileInfo) items.get(i);
        }
        
        ItemHolder holder;

        // A null view means the widget has no row to recycle, so a new one is inflated and its
        // views cached. Otherwise the holder stored at inflation is reused.
        if (view == null) {
            holder = new ItemHolder(this);
            view = inflater.inflate(R.layout.item_promotion_page2_item, null);

            holder.iconTop = (ImageView) view.findViewById(R.id.iv_video_icon);
            holder.iconMiddle = (ImageView) view.findViewById(R.id.iv_video_bg);
            holder.iconBottom = (ImageView) view.findViewById(R.id.iv_video_state);

            holder.titleText = (TextView) view.findViewById(R.id.tv_video_date);
            holder.subtitleText = (TextView) view.findViewById(R.id.tv_video_duration);
            holder.sizeText = (TextView) view.findViewById(R.id.tv_video_title);
           
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        // Trace: repeated calls for row 0 raise the counter to 1, 2, 3, 4, 5 and so on. Rebinding
        // runs at 1, 2, 3, 5, 6, 7 and is skipped at 4, 8 and 12. A call for any other row resets
        // the counter to 0 and always rebinds.
        if (i == 0) {
            counter ++;
        } else {
            counter = 0;
        }
        
        // repeated calls for the first row skip rebinding on every fourth call after the second
        if ( (counter <= 2) || (counter % 4 != 0) ) {
            if (info != null) {
                // The fields go crosswise: sizeText shows the title, titleText the size and
                // subtitleText the version.
                holder.sizeText.setText(info.getTitle());
                holder.titleText.setText(info.getSize());
                holder.subtitleText.setText(info.getVersion());
                
                imageLoader.displayImage(info.getThumb(), holder.iconTop, iconOptions, iconListener);
                
                // getAuthor must not return null, since equals is called on it. An empty value
                // means no second image: any pending load into that slot is cancelled and its
                // drawable cleared, so a recycled row drops the old picture.
                if (!info.getAuthor().equals("")) {
                    imageLoader.displayImage(info.getAuthor(), holder.iconBottom, stateOptions, stateListener);
                } else {
                    imageLoader.cancelDisplayTask(holder.iconBottom);
                    holder.iconBottom.setImageDrawable(null);
                }
            } else {
                holder.sizeText.setText("");
                holder.titleText.setText("");
                holder.subtitleText.setText("");
               
                // With no info, the texts are blanked and the middle image shown. The top and
                // bottom images keep what they had.
                holder.iconMiddle.setVisibility(View.VISIBLE);
            }
            // The holder keeps the bound info, or null for a blank row.
            holder.setInfo(info);
        }
        
        return view;
    }
 
}
