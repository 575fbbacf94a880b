// Stand-in for the ad network's WelvefenAdView (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

class WelvefenAdView extends RelativeLayout {
	interface AdListener {
		void onReceiveAd(WelvefenAdView adView);

		void onFailedToReceiveAd(WelvefenAdView adView);
	}

	Handler handler;
	private AdWebView currentAd, nextAd;

	WelvefenAdView(Context context) {
		super(context);
	}

	static int getAdHeight() {
		return 0;
	}

	static int getAdWidth() {
		return 0;
	}

	static int getRefreshInterval() {
		return 0;
	}

	int getAdBackgroundColor() {
		return 0;
	}

	int getAdTextColor() {
		return 0;
	}

	static AdListener getAdListener(WelvefenAdView adView) {
		return null;
	}

	static AdWebView getNextAd(WelvefenAdView adView) {
		return adView.nextAd;
	}

	static void setNextAd(WelvefenAdView adView, AdWebView ad) {
		adView.nextAd = ad;
	}

	static AdWebView getCurrentAd(WelvefenAdView adView) {
		return adView.currentAd;
	}

	static void setCurrentAd(WelvefenAdView adView, AdWebView ad) {
		adView.currentAd = ad;
	}

	static void showFirstAd(WelvefenAdView adView, AdWebView ad) {
	}

	static void replaceAd(WelvefenAdView adView, AdWebView ad) {
	}

	static Context getHostContext(WelvefenAdView adView) {
		return adView.getContext();
	}

	static Context getAppContext(WelvefenAdView adView) {
		return adView.getContext().getApplicationContext();
	}

	static boolean isAdShown(WelvefenAdView adView) {
		return adView.isShown();
	}

	static void refreshAd(WelvefenAdView adView) {
	}

	void requestAd() {
	}
}
