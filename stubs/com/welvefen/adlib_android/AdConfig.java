// Stand-in for the ad network's AdConfig (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;

class AdConfig {
	static boolean cacheEnabled, controlFlag;
	static int adStyle, networkType;
	static String extraData;

	static AdLauncher requestAd(Context context) {
		return null;
	}

	static AdLauncher loadAd(Context context) {
		return null;
	}

	static Context getAppContext() {
		return null;
	}

	static String getPackageName(int kind) {
		return null;
	}

	static String getUrl(int kind) {
		return null;
	}

	static boolean isCacheDisabled() {
		return true;
	}

	static boolean isNoPermit() {
		return true;
	}

	static boolean isTestMode() {
		return true;
	}

	static void setLatLng(String latLng) {
	}

	static void setAddress(String address) {
	}

	static String getLocationInfo() {
		return null;
	}
}
