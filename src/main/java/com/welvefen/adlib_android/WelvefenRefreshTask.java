/*
 * When the timer fires, calls WelvefenAdView.refreshAd for the stored view, on the timer thread.
 */
package com.welvefen.adlib_android;

import java.util.TimerTask;

final class WelvefenRefreshTask extends TimerTask {
	final WelvefenAdView adView;

	WelvefenRefreshTask(WelvefenAdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run() {
		WelvefenAdView.refreshAd(adView);
	}
}
