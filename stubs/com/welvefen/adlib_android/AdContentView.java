// Stand-in for the ad network's AdContentView (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

class AdContentView extends RelativeLayout {
	static boolean ready;
	static Handler handler;
	static Object adData;

	AdContentView(Context context) {
		super(context);
	}

	void release() {
	}
}
