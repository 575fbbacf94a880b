// Stand-in for the ad network's ImpressionCancelListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.DialogInterface;

class ImpressionCancelListener implements DialogInterface.OnClickListener {
	ImpressionCancelListener(ImpressionDialogThread thread) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
