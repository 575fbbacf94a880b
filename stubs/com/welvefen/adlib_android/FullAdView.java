// Stand-in for the ad network's FullAdView (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

class FullAdView extends RelativeLayout {
	static AdContentView currentAdView;
	Handler handler;

	FullAdView(Context context) {
		super(context);
	}

	static void closeAd(FullAdView adView) {
	}
}
