package com.game.motionelf.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Yes/no dialog (with an optional third button) that keeps the action id and data it was opened
 * for; the positive button sends what 1, the negative what 2 and the third what 3.
 */
public class OptionPopup implements DialogInterface.OnClickListener {
	private Context context;
	private Handler resultHandler;
	private int actionId = 0;
	private Object actionData = null;

	public OptionPopup(Context context, Handler resultHandler) {
		this.context = context;
		this.resultHandler = resultHandler;
	}

	public void show(int id, Object data, String content, String positive, String negative, String third) {
		// The id and data are replaced on each show, so answering an older dialog reports the
		// newest request.
		actionId = id;
		actionData = data;
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setMessage(content)
				.setPositiveButton(positive, this)
				.setNegativeButton(negative, this);
		// Without a third label no neutral button is added, so what 3 cannot be sent.
		if (third != null)
			builder.setNeutralButton(third, this);
		builder.show();
	}

	public int getActionId() {
		return actionId;
	}

	public Object getActionData() {
		return actionData;
	}

	/**
	 * The only other button that reaches this listener is the neutral one, which maps to what 3.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			resultHandler.sendEmptyMessage(1);
		else if (which == DialogInterface.BUTTON_NEGATIVE)
			resultHandler.sendEmptyMessage(2);
		else
			resultHandler.sendEmptyMessage(3);
	}
}
