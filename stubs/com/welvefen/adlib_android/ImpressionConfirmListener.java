// Stand-in for the ad network's ImpressionConfirmListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.DialogInterface;

class ImpressionConfirmListener implements DialogInterface.OnClickListener {
	ImpressionConfirmListener(ImpressionDialogThread thread, String packageName) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
