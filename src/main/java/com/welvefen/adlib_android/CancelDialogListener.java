/*
 * Closes the dialog whose button was tapped; the stored activity is not used.
 */
package com.welvefen.adlib_android;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final AdActivity activity;

	CancelDialogListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
