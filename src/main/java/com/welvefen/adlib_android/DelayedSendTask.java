/*
 * When the timer fires, posts a what=11100 message to AdContentView.handler; the stored owner is
 * not used.
 */
package com.welvefen.adlib_android;

import android.os.Message;

import java.util.TimerTask;

final class DelayedSendTask extends TimerTask {
	final AdContentView owner;

	DelayedSendTask(AdContentView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 11100;
		AdContentView.handler.sendMessage(message);
	}

}
