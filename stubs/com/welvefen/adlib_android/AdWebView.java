// Stand-in for the ad network's AdWebView (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;

class AdWebView extends AdContentView {
	AdWebView(AdLauncher launcher, Context context, boolean full, int height, int width, int style, byte[] content,
			int index, String extra) {
		super(context);
	}

	void setAdTextColor(int color) {
	}

	void setParentView(WelvefenAdView parent) {
	}
}
