/*
 * Dialog button handler that dismisses the full-screen ad by calling FullAdView.closeAd on the
 * stored view.
 */
package com.welvefen.adlib_android;

import android.content.DialogInterface;

final class FullAdCloseListener implements DialogInterface.OnClickListener {
	final FullAdView adView;

	FullAdCloseListener(FullAdView adView) {
		this.adView = adView;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

		FullAdView.closeAd(adView);
	}
}
