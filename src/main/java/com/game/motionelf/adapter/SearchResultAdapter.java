/*
 * List adapter for search results, one GroupItemData per row. getView reuses the SearchItemHolder
 * stored on a recycled cell, and also stores the holder on the icon view so SearchImageListener
 * can reach it from the loaded view and hide the background. A row's look is chosen by getIndex():
 * positive shows title, size and icon, -2 hides the cell, and any other value gives an empty row.
 * The first highlightLength characters of a positive row's title are drawn yellow.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.model.GroupItemData;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter{
	
	private Handler handler=null;
	private Context context=null;
	private LayoutInflater inflater=null;
	private ArrayList items=new ArrayList();
	private DisplayImageOptions displayOptions=null;
	private ImageLoader imageLoader=null;
	/**
	 * Count of leading title characters drawn yellow; empty rows reset it to 0, so any row bound
	 * after one of them loses the highlight.
	 */
	int highlightLength=0;//搜索内容高亮部分
    public ImageLoadingListener imageListener=new SearchImageListener(this);
	
	public SearchResultAdapter(Context context) {
		this.context=context;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 图片荣加载器配置
		imageLoader=ImageLoader.getInstance();
		displayOptions=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_icon_empty)
				.showImageForEmptyUri(R.drawable.common_icon_empty).showImageOnFail(R.drawable.common_icon_empty)
				.resetViewBeforeLoading(false).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new RoundedBitmapDisplayer(2)).build();
	}
	
	/**
	 * Copies the list and notifies the attached view, which then calls getView again for visible
	 * rows.
	 */
	public void setItems(ArrayList list){
		items.clear();
		items.addAll(list);
		this.notifyDataSetChanged();
	}

	public void onItemSelected(int rawX) {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell=convertView;
		SearchItemHolder holder=null;
		GroupItemData product=null;
		// A position outside the list gives a null product and an empty row instead of an
		// exception.
		if(position < items.size()){
			product=(GroupItemData) items.get(position);
		}
		if(cell==null){
			holder=new SearchItemHolder(this);
			// Inflated without a parent, so layout params on the root of item_search_game are not
			// applied.
			cell=inflater.inflate(R.layout.item_search_game, null);
			cell.setTag(holder);
			holder.background=(ImageView) cell.findViewById(R.id.ll_bg);
			holder.iconView=(ImageView) cell.findViewById(R.id.iv_search_icon);
			holder.bgView=(ImageView) cell.findViewById(R.id.iv_search_bg);
			holder.titleView=(TVTextView) cell.findViewById(R.id.tv_search_title);
			holder.sizeView=(TVTextView) cell.findViewById(R.id.tv_search_size);
			holder.cornerBadge=(ImageView) cell.findViewById(R.id.btn_gc_bg);
			// The icon view's tag is how SearchImageListener finds this holder when the image load
			// completes.
			holder.iconView.setTag(holder);
			cell.setTag(holder);
		}else{
			holder=(SearchItemHolder) cell.getTag();
		}
		holder.setItem(product);
		// Reset on every bind because a recycled cell may have been hidden by a -2 row.
		cell.setVisibility(View.VISIBLE);
		if(product!=null){
			// Made visible again for each row and hidden by SearchImageListener only after this
			// row's image loads.
			holder.bgView.setVisibility(View.VISIBLE);
			if(product.getIndex()>0){
				if(highlightLength>0){
					SpannableString ss=new SpannableString(product.getTitle());
					// highlightLength must not exceed the title length or setSpan throws; with 3
					// and the title "Racer", "Rac" is yellow.
					ss.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, highlightLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.titleView.setText(ss);
				}else{
					holder.titleView.setText(product.getTitle());
				}
				String sizeString=product.getDetail();
				// Keeps only the whole part of the size: "12.5" gives "12M" and "300" gives
				// "300M"; a null detail throws.
				if(sizeString.contains(".")){
					String sizeInt[]=sizeString.split("\\.");
					holder.sizeView.setText(sizeInt[0]+"M");
				}else{
					holder.sizeView.setText(sizeString+"M");
				}
				// The subtitle string is used as the image URI for the icon.
				imageLoader.displayImage(product.getSubtitle(), holder.iconView,displayOptions,imageListener);
			}else if(product.getIndex()==-2){//dirty
				cell.setVisibility(View.INVISIBLE);
			}else{//container
				// Any index other than -2 that is not positive falls here.
				highlightLength=0;
				holder.titleView.setText("");
				holder.sizeView.setText("");
				holder.iconView.setImageResource(R.drawable.transparent);
			}
		}else{//blank
			highlightLength=0;
			holder.titleView.setText("");
			holder.sizeView.setText("");
			holder.bgView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.drawable.transparent);
		}
		return cell;
	}
}
