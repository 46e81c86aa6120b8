/*
 * Full-screen base activity for a half-screen dialog with a title, two secondary text lines, an
 * icon, a countdown label and Yes/No buttons. onCreate inflates the layout, binds the views,
 * builds the spin animation and wires the buttons, so the setters here depend on onCreate having
 * run first. Subclasses drive the dialog through the setters. The Yes button forwards to the
 * DialogCallback most recently given to setButtons, while the No button only finishes the
 * activity.
 */
package com.tormeren.common.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.tormeren.common.TVButton;
import com.tormeren.common.TVTextView;
import com.game.motionelf.R;

public class HalfDialog0BaseActivity extends Activity {
	private Context context;
	public TVTextView titleText;
	public TVTextView summaryText;
	public TVTextView hintText;
	public ImageView iconView;
	public TVButton noButton;
	public TVButton yesButton;
	/**
	 * Assigned by setButtons when it is given a non-null callback; it stays null until then.
	 */
	public DialogCallback dialogCallback;
	public TVTextView countdownText;
	/**
	 * Built once by initRotateAnimation in onCreate and reused by every setIconAnimated call.
	 */
	private Animation rotateAnimation;
	
	public void initRotateAnimation() {
		// Makes one full turn about the view's center every 1500 ms at constant speed, and
		// restarts until clearAnimation is called.
		rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		rotateAnimation.setDuration(1500);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setFillAfter(false);
	}

	public void setIcon(int iconID){
		iconView.setImageResource(iconID);
	}
	
	/**
	 * Passing repeated=false stops any spin left from an earlier call, so a spinning icon can be
	 * replaced by a static result icon.
	 */
	public void setIconAnimated(int iconID,boolean repeated){
		iconView.setImageResource(iconID);
		if(repeated){
			iconView.startAnimation(rotateAnimation);
		}else if(!repeated){
			iconView.clearAnimation();
		}
	}
	
	/**
	 * Leaves summaryText and hintText as they are, unlike setHeadlineText.
	 */
	public void setHeadline(SpannableString headline){
		titleText.setText(headline);
	}
	
	public void setHeadlineText(String headline){
		titleText.setText(headline);
		// Clears the secondary lines so text from an earlier state does not stay under the new
		// headline.
		summaryText.setText("");
		hintText.setText("");
	}
	
	/**
	 * A null hint hides that button with INVISIBLE, which keeps its layout space so the other
	 * button does not shift.
	 */
	public void setButtons(String yesHint,String noHint,DialogCallback callback){
		if(yesHint != null){
			yesButton.setText(yesHint);
			yesButton.setVisibility(View.VISIBLE);
		}else{
			yesButton.setText("");
			yesButton.setVisibility(View.INVISIBLE);
		}
		if(noHint != null){
			noButton.setText(noHint);
			noButton.setVisibility(View.VISIBLE);
		}else{
			noButton.setText("");
			noButton.setVisibility(View.INVISIBLE);
		}
		// A null callback keeps the previous one, so a Yes button made visible again still
		// confirms the earlier action.
		if(callback != null){
			dialogCallback = callback;
		}
	}
	
	/**
	 * When visible is false the label is only hidden and its old text is kept.
	 */
	public void setCountdown(String countdown,boolean visible){
		if(visible){
			countdownText.setVisibility(View.VISIBLE);
			countdownText.setText(countdown);
		}else{
			countdownText.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Gamepad A and button 3 act as the center key; back is swallowed
		if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
			// The new event carries only the action and the new key code, so the original's repeat
			// count and other fields are dropped.
			return super.dispatchKeyEvent(new KeyEvent(event.getAction(),
					KeyEvent.KEYCODE_DPAD_CENTER));
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_3) {
			return super.dispatchKeyEvent(new KeyEvent(event.getAction(),
					KeyEvent.KEYCODE_DPAD_CENTER));
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes both the down and up events, so the activity closes only
			// through finish(), for example from the No button.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {// 创建窗口
		// Window features must be requested before setContentView, which is why this runs ahead of
		// super.onCreate and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_half_0);
		// Stretches the window to the full screen after the content is set.
		getWindow().setLayout(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.initRotateAnimation();
		context = this;
		titleText = (TVTextView)findViewById(R.id.textView_dialog_half_0);
		summaryText = (TVTextView)findViewById(R.id.textView_dialog_half_1);
		hintText = (TVTextView)findViewById(R.id.textView_dialog_half_2);
		countdownText = (TVTextView)findViewById(R.id.textView_dialog_half_0_timetrick);
		iconView = (ImageView)findViewById(R.id.imageView_dialog_half);
		yesButton = (TVButton)findViewById(R.id.btn_dialog_half_yes);
		noButton = (TVButton)findViewById(R.id.btn_dialog_half_no);
		yesButton.setFocusable(true);
		yesButton.setFocusableInTouchMode(true);
		// Gives the Yes button initial focus, so a D-pad or gamepad confirm acts on it at once.
		yesButton.requestFocus();
		yesButton.requestFocusFromTouch();
		yesButton.setOnClickListener(new YesClickListener(this));
		noButton.setOnClickListener(new NoClickListener(this));
	}

	
}
