/*
 * Dialog button handler that does nothing, so the dialog just closes on the tap; the stored thread
 * is not used.
 */
package com.welvefen.adlib_android;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	final UrlDialogThread dialogThread;

	NoOpClickListener(UrlDialogThread dialogThread) {
		this.dialogThread = dialogThread;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
