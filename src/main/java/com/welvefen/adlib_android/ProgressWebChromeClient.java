/*
 * Feeds WebView load progress into the owning AdWebLayout's progress bar, and acts once loading
 * reaches 90%.
 */
package com.welvefen.adlib_android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
	final AdWebLayout owner;

	ProgressWebChromeClient(AdWebLayout layout) {
		this.owner = layout;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		owner.progressBar.setProgress(newProgress);
		// At 90 or more, message 0 is sent to the owner's handler. A pending confirmation, if
		// there is one, is also sent to the server, except in test mode.
		if (newProgress >= 90) {
			owner.handler.sendEmptyMessage(0);
			if (AdActivity.isConfirmPending()) {
				// The pending flag is cleared before sending, so the later callbacks at 95 or 100
				// do not send the confirmation again.
				AdActivity.setConfirmPending(false);
				if(!(AdConfig.isTestMode())) {
					AdWebLayout.getActivity(owner).confirmToServer(
							AdActivity.getConfirmData(AdWebLayout.getActivity(owner)));
				}
			}
		}
	}
}
