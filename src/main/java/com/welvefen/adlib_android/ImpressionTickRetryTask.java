/*
 * When the timer fires, posts a what=3 message to ImpressionAdView.handler; the stored view is not
 * used.
 */
package com.welvefen.adlib_android;

import android.os.Message;

import java.util.TimerTask;

final class ImpressionTickRetryTask extends TimerTask {
	final ImpressionAdView adView;

	ImpressionTickRetryTask(ImpressionAdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 3;
		ImpressionAdView.handler.sendMessage(message);
	}
}
