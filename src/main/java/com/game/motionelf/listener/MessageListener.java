/*
 * Callback contract for receiving an Android Message from whatever code dispatches one to it.
 */
package com.game.motionelf.listener;

import android.os.Message;

public interface MessageListener
{
	public void onMessage(Message msg);
}
