// Stand-in for the ad network's DebugLog (an ad service): writes to the platform log.
package com.tencent.mobwin.core;

import android.util.Log;

public class DebugLog {
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
