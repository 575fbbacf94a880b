// Stand-in for the ad network's ConfirmListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
	ConfirmListener(AdDialogThread thread, String packageName) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
