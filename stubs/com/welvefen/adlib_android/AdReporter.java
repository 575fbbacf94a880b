// Stand-in for the ad network's AdReporter (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;

import java.util.HashMap;

class AdReporter {
	static AdReporter getInstance(Context context, String key) {
		return new AdReporter();
	}

	static void report(Context context, String key) {
	}

	void report(AdLauncher launcher) {
	}

	void report(AdLauncher launcher, String extra) {
	}

	boolean hasCache(String address) {
		return false;
	}

	byte[] getCache(String address) {
		return null;
	}

	void putCache(String address, byte[] data) {
	}

	HashMap getValues() {
		return new HashMap();
	}

	void putValue(String key, String value) {
	}

	AdLauncher getCachedAd() {
		return null;
	}
}
