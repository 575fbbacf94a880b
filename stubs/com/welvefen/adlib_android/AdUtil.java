// Stand-in for the ad network's AdUtil (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;

import java.util.Map;

class AdUtil {
	static boolean flag;
	static String extraInfo;

	static AdStore fetchAdStore(Context context, String url) {
		return null;
	}

	static String buildParams(Context context, int kind, Map values, boolean encode) throws AdException {
		return "";
	}

	static boolean useRedirect() {
		return false;
	}
}
