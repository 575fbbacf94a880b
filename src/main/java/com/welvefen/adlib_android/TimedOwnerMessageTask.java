/*
 * When the timer fires, posts a what=11200 message to AdContentView.handler, carrying the static
 * AdContentView.adData as it is at that moment.
 */
package com.welvefen.adlib_android;

import android.os.Message;

import java.util.TimerTask;

final class TimedOwnerMessageTask extends TimerTask {
	final AdController owner;

	TimedOwnerMessageTask(AdController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 11200;
		message.obj = AdContentView.adData;
		AdContentView.handler.sendMessage(message);
	}

}
