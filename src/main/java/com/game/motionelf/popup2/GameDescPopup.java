/*
 * Shows a full-width popup with a game's description, an optional warning and a publisher line,
 * anchored to a given view. The constructor inflates the layout, binds its views and wraps it in a
 * PopupHelper. The PopupHelper's dismiss listener posts to this class's GameDescPopupHandler.
 * Callers fill the popup with setData and then call show. hide, a click on the root layout, or a
 * key release on the title dismisses it and sends code 0 "hide" to the outer messageHandler. The
 * dismiss listener's code 100 also leads to sendHideMessage, so one hide call can deliver "hide"
 * twice.
 */
package com.game.motionelf.popup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.util.AnimUtil;
import com.common.util.FileUtil;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;

public class GameDescPopup {

    private Context context;
    private Handler messageHandler;
	@SuppressLint("HandlerLeak")
	private Handler handler = new GameDescPopupHandler(this);
	
    private View anchorView;
	private PopupHelper popupHelper  = null;
	
	public TVTextView titleText = null;
	public TVTextView descText = null;
	public TVTextView warningText = null;
	public TVTextView publisherText = null;
	
	public View contentView = null;
	public ImageView leftLine1 = null;
	public ImageView leftLine2 = null;
	
	public View popupView = null;
	public View warningLayout = null;
	public View rightLayout = null;
	
	public GameDescPopup(Context context, View anchorView, Handler messageHandler){
		super();
		this.context = context;
		this.anchorView = anchorView;
		this.messageHandler = messageHandler;
		
		initViews();
	}

	private void initViews(){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		final int w = dm.widthPixels; 
		final int h = dm.heightPixels;

		// Inflates through ActivityMotionelf.getInstance(), so that activity must exist before
		// this popup is built.
		LayoutInflater inflater = (LayoutInflater) ActivityMotionelf.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_game_desc, null);
		
		bindRoot(popupView);
		titleText = (TVTextView) popupView.findViewById(R.id.tv_detail_popup_desc_title);
		descText = (TVTextView) popupView.findViewById(R.id.tv_detail_popup_desc);
		warningText = (TVTextView) popupView.findViewById(R.id.tv_detail_popup_warning);
		publisherText = (TVTextView) popupView.findViewById(R.id.tv_detail_popup_publisher);
		
		warningLayout = popupView.findViewById(R.id.layout_warning);
		rightLayout = popupView.findViewById(R.id.layout_right);
		
		leftLine1 = (ImageView) popupView.findViewById(R.id.line_left1);
		leftLine2 = (ImageView) popupView.findViewById(R.id.line_left2);
		
        // Only the title gets the key listener, so key releases close the popup only while the
        // title holds focus.
        titleText.setOnKeyListener(new GameDescKeyListener(this));
		
        popupHelper = new PopupHelper(context);
        // setup must come before setSize, because setSize uses the PopupWindow that setup creates.
        popupHelper.setup(popupView, this.handler);
        
        
        // Height is 1.5 times the screen height; for example, 1080 px becomes 1620.
        popupHelper.setSize(w, (int) (h * 1.5));

	}
	
    public void show()
    {
        // The guard stops a second show call from placing the window again while it is visible.
        if(popupHelper != null && !popupHelper.isShowing())
        {
            // Style 3 selects horizontal_pulldown_in_out in PopupHelper. The window sits at the
            // right edge, vertically centred.
            popupHelper.showAt(3, anchorView, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
            AnimUtil.highlight(titleText);
        }
    }


    public void bindRoot(View view)
    {
        view.findViewById(R.id.layout_root).setOnClickListener(new GameDescClickListener(this));
    }

    /**
     * s is the warning, s1 the description and s2 the publisher name. s must not be null, because
     * equals is called on it.
     */
    public void setData(String s,String s1,String s2){
    	descText.setText(s1);
        // An empty warning hides its layout, clears the publisher text and shows the second left
        // line. A non-empty warning makes that line invisible, which keeps its space in the
        // layout.
        if(s.equals("")){
        	warningLayout.setVisibility(View.GONE);
        	publisherText.setText("");
            leftLine2.setVisibility(View.VISIBLE);
        }else{
        	leftLine2.setVisibility(View.INVISIBLE);
        	warningText.setText(s);
        	warningLayout.setVisibility(View.VISIBLE);
        }
        // The publisher text is only written when s2 is non-empty. With a non-empty warning and an
        // empty s2, the previous publisher text stays.
        if(!FileUtil.isEmpty(s2)){
        	String s3 = String.format(context.getResources().getString(R.string.new_detail_publisher), new Object[] {
                    s2
                });
            publisherText.setText(s3);
        }
    }

    public void hide()
    {
        // Does nothing when the popup is not showing, so closing an already closed popup sends no
        // message.
        if(popupHelper != null && popupHelper.isShowing())
        {
        	popupHelper.dismiss();
            sendHideMessage();
        }
    }

    public void sendHideMessage()
    {
        Message message = new Message();
        message.what = 0;
        message.obj = "hide";
        messageHandler.sendMessage(message);
    }
	
}
