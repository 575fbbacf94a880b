// Stand-in for the ad network's HalfAdView (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;
import android.os.Handler;

class HalfAdView {
	static Handler uiHandler;

	static Context getHostContext() {
		return null;
	}
}
