/*
 * When a dialog is cancelled, posts a what=2 message to AdContentView.handler so the ad content
 * view can react.
 */
package com.welvefen.adlib_android;

import android.content.DialogInterface;
import android.os.Message;

final class CancelMessageListener implements DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {
		Message message = new Message();
		message.what = 2;
		AdContentView.handler.sendMessage(message);
	}
}
