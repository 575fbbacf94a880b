// Stand-in for the ad network's AdLog (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.util.Log;

class AdLog {
	private static final String TAG = "AdLog";

	static void info(String msg) {
		Log.i(TAG, msg);
	}

	static void debug(String msg) {
		Log.d(TAG, msg);
	}

	static void log(String msg) {
		Log.v(TAG, msg);
	}

	static void warn(String msg) {
		Log.w(TAG, msg);
	}

	static void error(String msg) {
		Log.e(TAG, msg);
	}
}
