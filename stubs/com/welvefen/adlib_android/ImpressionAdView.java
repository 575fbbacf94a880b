// Stand-in for the ad network's ImpressionAdView (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

class ImpressionAdView extends RelativeLayout {
	static Handler handler, uiHandler;
	private static ImpressionAdView adView;

	ImpressionAdView(Context context) {
		super(context);
	}

	static ImpressionAdView getAdView() {
		return adView;
	}

	static Object getAdListener() {
		return null;
	}

	static Context getAppContext() {
		return null;
	}

	static Context getViewContext() {
		return null;
	}

	static Context getHostContext() {
		return null;
	}

	static int getRefreshInterval() {
		return 0;
	}

	static void requestAd(Context context) {
	}
}
