package com.welvefen.adlib_android;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	final UrlDialogThread adView;

	NoOpClickListener(UrlDialogThread adView) {
		this.adView = adView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
