/*
 * Builds two full-screen popups that list download sources for a MotionItem and shows one of them
 * at the bottom centre of an anchor view. showChannels collects up to nine entries from the item's
 * non-empty link fields and sets channelType. channelType picks the first layout when the banner
 * link is present and the second layout otherwise; it starts at 0, so before the first
 * showChannels call the first popup is used. Each layout has seven item slots bound to its own
 * ChannelListBinder. hideAndNotify also posts a what=0 "hide" message to the handler given at
 * construction.
 */
package com.game.motionelf.popup2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;

import com.common.util.FileUtil;
import com.tormeren.common.TVItemContainer;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.adapter.ChannelListBinder;
import com.game.motionelf.model.MotionItem;
import com.game.motionelf.model.ResourceEntry;

import java.util.ArrayList;

public class ChannelPopup {
    Context context;
    Handler handler;
    /**
     * The first popup uses the layout that has an extra caption and divider; the second uses the
     * plain layout.
     */
    private PopupHelper firstPopup = null;
    private PopupHelper secondPopup = null;
    private View firstView = null;
    private View secondView = null;
    /**
     * The caption and divider live only in the first layout and are hidden when the banner entry
     * is the only one.
     */
    private TVTextView otherChannelText= null;
    private ImageView channelLine = null;
    private ChannelListBinder firstAdapter;
    private ChannelListBinder secondAdapter;
    private View anchorView;

    // 0: first layout, used when the item has its own download link; 1: second layout
    private int channelType = 0;

    public ChannelPopup(Context context, View anchor, Handler messageHandler) {
        this.context = context;
        this.anchorView = anchor;
        handler = messageHandler;
        initViews();
    }

    /**
     * One focus listener instance is shared by all fourteen slots of both layouts.
     */
    private OnFocusChangeListener focusListener = new ChannelFocusListener(this);


    /**
     * Likewise, one click listener instance serves every slot in both layouts.
     */
    private OnClickListener clickListener = new ChannelItemClickListener(this);
    
    /**
     * Creates the binder for the given type (0 for the first layout, 1 for the second) and gathers
     * the seven containers item_0 to item_6 from the inflated view. It attaches the shared
     * listeners to each container and then hands the list to that binder. Any other type still
     * attaches the listeners but sets no binder.
     */
    private void setupChannelList(View s, int type) {
    	if(type == 0)
    		firstAdapter = new ChannelListBinder(context);
    	else if(type == 1)
    		secondAdapter = new ChannelListBinder(context);
    	
    	ArrayList<TVItemContainer> channels = new ArrayList<TVItemContainer>();
    	channels.add((TVItemContainer) s.findViewById(R.id.item_0));
    	channels.add((TVItemContainer) s.findViewById(R.id.item_1));
    	channels.add((TVItemContainer) s.findViewById(R.id.item_2));
    	channels.add((TVItemContainer) s.findViewById(R.id.item_3));
    	channels.add((TVItemContainer) s.findViewById(R.id.item_4));
    	channels.add((TVItemContainer) s.findViewById(R.id.item_5));
    	channels.add((TVItemContainer) s.findViewById(R.id.item_6));
        for (int i = 0; i < channels.size(); i++) {
            TVItemContainer ch = channels.get(i);
            ch.setOnFocusChangeListener(focusListener);
            ch.setOnClickListener(clickListener);
        }
        if(type == 0)
        	firstAdapter.setChannelItems(channels);
        else if(type == 1)
        	secondAdapter.setChannelItems(channels);
    }
    
    /**
     * Both popups are sized to the full display in pixels, taken from the context's
     * DisplayMetrics.
     */
    private void initViews() {
    	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int sceenHeight = metrics.heightPixels;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstView = inflater.inflate(R.layout.popup_download_channel_1, null);
        otherChannelText = (TVTextView)firstView.findViewById(R.id.iv_channel_download_other);
        channelLine = (ImageView)firstView.findViewById(R.id.iv_channel_line);
        secondView = inflater.inflate(R.layout.popup_download_channel_2, null);

        // This must follow both inflate calls, because bindClickListeners looks up layout_root in
        // firstView and secondView.
        bindClickListeners();
        setupChannelList(firstView, 0);
        setupChannelList(secondView, 1);

        // Both popups report to the same popupHandler.
        firstPopup = new PopupHelper(context);
        firstPopup.setup(firstView, popupHandler);
        firstPopup.setSize(screenWidth, sceenHeight);

        secondPopup = new PopupHelper(context);
        secondPopup.setup(secondView, popupHandler);
        secondPopup.setSize(screenWidth, sceenHeight);
    }

    /**
     * The two roots get different listener classes: ChannelOutsideClickListener for the first
     * layout and ChannelCloseClickListener for the second.
     */
    public void bindClickListeners() {
        firstView.findViewById(R.id.layout_root).setOnClickListener(new ChannelOutsideClickListener(this));
        secondView.findViewById(R.id.layout_root).setOnClickListener(new ChannelCloseClickListener(this));
    }
    
    /**
     * Entries are built in a fixed order: banner, label, subtag, note, hint, extra, cover, source,
     * then version. Any field that FileUtil.isEmpty reports as empty is skipped. Each entry keeps
     * its link in path, an icon resource in count and a display name from resources. Example: if
     * only the banner and version are set, this gives two entries, channelType 0, and the caption
     * and divider shown.
     */
    public void showChannels(MotionItem item) {
    	ArrayList<ResourceEntry> entries = new ArrayList<ResourceEntry>();
    	ResourceEntry tormeren = new ResourceEntry();
    	String tormerenUrl = item.getBanner();
    	// When a banner link exists it is always the first entry, with an empty name and the
    	// tormeren icon.
    	if(!FileUtil.isEmpty(tormerenUrl)) {
    		// The banner decides the layout for everything below, and also for later show, dismiss
    		// and hideAndNotify calls.
    		channelType = 0;
    		tormeren.setName("");
    		tormeren.setUrl("");
    		tormeren.setCount(R.drawable.channel_icon_tormeren);
    		tormeren.setPath(tormerenUrl);
    		entries.add(tormeren);
    	}else{
    		channelType = 1;
    	}
    	// Each block from here reads one MotionItem field and appends an entry only when that
    	// field is non-empty. The list order therefore follows this code order.
    	ResourceEntry se360 = new ResourceEntry();
    	String se360Url = item.getLabel();
    	if(!FileUtil.isEmpty(se360Url)) {
    		se360.setName(context.getResources().getString(R.string.new_channel_360));
    		se360.setUrl("");
    		se360.setCount(R.drawable.channel_icon_360);
    		se360.setPath(se360Url);
    		entries.add(se360);
    	}

    	ResourceEntry se91 = new ResourceEntry();
    	String se91Url = item.getSubtag();
    	if(!FileUtil.isEmpty(se91Url)) {
    		se91.setName(context.getResources().getString(R.string.new_channel_91));
    		se91.setUrl("");
    		se91.setCount(R.drawable.channel_icon_91);
    		se91.setPath(se91Url);
    		entries.add(se91);
    	}
    	
    	ResourceEntry dcn = new ResourceEntry();
    	String dcnUrl = item.getNote();
    	if(!FileUtil.isEmpty(dcnUrl)) {
    		dcn.setName(context.getResources().getString(R.string.new_channel_dcn));
    		dcn.setUrl("");
    		dcn.setCount(R.drawable.channel_icon_dcn);
    		dcn.setPath(dcnUrl);
    		entries.add(dcn);
    	}

    	ResourceEntry mzw = new ResourceEntry();
    	String mzwUrl = item.getHint();
    	if(!FileUtil.isEmpty(mzwUrl)) {
    		mzw.setName(context.getResources().getString(R.string.new_channel_mzw));
    		mzw.setUrl("");
    		mzw.setCount(R.drawable.channel_icon_mzw);
    		mzw.setPath(mzwUrl);
    		entries.add(mzw);
    	}

    	ResourceEntry wdj = new ResourceEntry();
    	String wdjUrl = item.getExtra();
    	if(!FileUtil.isEmpty(wdjUrl)) {
    		wdj.setName(context.getResources().getString(R.string.new_channel_wdj));
    		wdj.setUrl("");
    		wdj.setCount(R.drawable.channel_icon_wdj);
    		wdj.setPath(wdjUrl);
    		entries.add(wdj);
    	}

    	ResourceEntry mi = new ResourceEntry();
    	String miUrl = item.getCover();
    	if(!FileUtil.isEmpty(miUrl)) {
    		mi.setName(context.getResources().getString(R.string.new_channel_mi));
    		mi.setUrl("");
    		mi.setCount(R.drawable.channel_icon_mi);
    		mi.setPath(miUrl);
    		entries.add(mi);
    	}

    	ResourceEntry uc = new ResourceEntry();
    	String ucUrl = item.getSource();
    	if(!FileUtil.isEmpty(ucUrl)) {
    		uc.setName(context.getResources().getString(R.string.new_channel_uc));
    		uc.setUrl("");
    		uc.setCount(R.drawable.channel_icon_uc);
    		uc.setPath(ucUrl);
    		entries.add(uc);
    	}

    	// The official entry is the only one that fills url, using getAuthor, and it sets count to
    	// 0 instead of an icon resource. It is added whenever getVersion is non-empty, even if
    	// getAuthor is empty.
    	ResourceEntry official = new ResourceEntry();
    	String officialUrl = item.getVersion();
    	String officialWebUrl = item.getAuthor();
    	if(!FileUtil.isEmpty(officialUrl)) {
    		official.setName(context.getResources().getString(R.string.new_channel_official));
    		official.setUrl(officialWebUrl);
    		official.setCount(0);
    		official.setPath(officialUrl);
    		entries.add(official);
    	}
    	
		// entries.size() is at least 1 here, since channelType 0 means the banner entry was added.
		// The caption and divider show only when something follows that entry.
		if(channelType == 0){
			if(entries.size() == 1){
				otherChannelText.setVisibility(View.GONE);
				channelLine.setVisibility(View.GONE);
			}else if(entries.size() > 1){
				otherChannelText.setVisibility(View.VISIBLE);
				channelLine.setVisibility(View.VISIBLE);
			}
			
			firstAdapter.setVisibleItems(entries);
		}else if(channelType == 1){
			secondAdapter.setVisibleItems(entries);
		}
    }

    /**
     * Shows whichever popup the last showChannels chose, anchored at the bottom centre of
     * anchorView with zero offsets. A popup that is already showing is left alone.
     */
    public void show() {
    	if(channelType == 0){
    		if(firstPopup != null && !firstPopup.isShowing()){
    			firstPopup.showAt(1,anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    		}
    	}else if(channelType == 1){
    		if(secondPopup != null && !secondPopup.isShowing()){
				 secondPopup.showAt(1,anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    		}
    	}
    }
    
    /**
     * Closes the current popup without notifying the handler; hideAndNotify is the variant that
     * notifies.
     */
    public void dismiss() {
    	if(channelType == 0){
    		if(firstPopup != null && firstPopup.isShowing()){
    			firstPopup.dismiss();
    		}
    	}else if(channelType == 1){
    		if(secondPopup != null && secondPopup.isShowing()){
    			secondPopup.dismiss();
    		}
    	}
    }

    /**
     * The hide message is sent only if the current popup was actually showing, so a repeated call
     * notifies nothing.
     */
    public void hideAndNotify() {
    	if(channelType == 0){
    		if(firstPopup != null && firstPopup.isShowing()){
    			firstPopup.dismiss();
    			sendHideMessage();
    		}
    	}
    	else if(channelType == 1){
    		if(secondPopup != null && secondPopup.isShowing()){
    			secondPopup.dismiss();
    			sendHideMessage();
    		}
    	}
    }

    /**
     * Receivers tell this apart from other what=0 messages by the obj string "hide".
     */
    public void sendHideMessage() {
    	Message m = new Message();
        m.what = 0;
        m.obj = "hide";
        handler.sendMessage(m);
    }
    
	/**
	 * Although declared last, this field is assigned like the other field initializers, before the
	 * constructor body calls initViews, so the PopupHelper setup calls get a non-null handler.
	 */
	private Handler popupHandler= new ChannelPopupHandler(this);
}
