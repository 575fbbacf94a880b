/*
 * Handles a tap on the embedded browser's back control: the web view goes back one page, and then
 * the back and forward button images are redrawn to match the history that remains.
 */
package com.welvefen.adlib_android;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class BrowserNavListener implements View.OnClickListener {
	final AdWebLayout adView;

	BrowserNavListener(AdWebLayout adView) {
		this.adView = adView;
	}

	@Override
	public final void onClick(View view) {
		AdActivity.getWebView(AdWebLayout.getActivity(adView)).goBack();
		// Queried after goBack, so each image reflects the history state after the navigation, not
		// before it.
		if (AdActivity.getWebView(AdWebLayout.getActivity(adView)).canGoBack())

			AdWebLayout.getActivity(adView).backButton
					.setBackgroundDrawable(new BitmapDrawable(
							AdWebLayout.getActivity(adView).backEnabledImage));
		else
			AdWebLayout.getActivity(adView).backButton
					.setBackgroundDrawable(new BitmapDrawable(
							AdWebLayout.getActivity(adView).backDisabledImage));

		if (AdActivity.getWebView(AdWebLayout.getActivity(adView)).canGoForward()) {
			AdWebLayout.getActivity(adView).forwardButton
					.setBackgroundDrawable(new BitmapDrawable(
							AdWebLayout.getActivity(adView).forwardEnabledImage));
		} else {
			AdWebLayout.getActivity(adView).forwardButton
					.setBackgroundDrawable(new BitmapDrawable(
							AdWebLayout.getActivity(adView).forwardDisabledImage));
		}
	}
}
