// Stand-in for the ad network's CancelListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(AdDialogThread thread) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
