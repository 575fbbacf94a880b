// Stand-in for the ad network's AdActivity (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.Button;

class AdActivity extends Activity {
	Button backButton, forwardButton;
	Bitmap backEnabledImage, backDisabledImage, forwardEnabledImage, forwardDisabledImage;
	private WebView webView;
	private static boolean confirmPending;

	static float getScale(AdActivity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}

	static void setWebView(AdActivity activity, WebView webView) {
		activity.webView = webView;
	}

	static WebView getWebView(AdActivity activity) {
		return activity.webView;
	}

	static boolean isConfirmPending() {
		return confirmPending;
	}

	static void setConfirmPending(boolean pending) {
		confirmPending = pending;
	}

	static String getConfirmData(AdActivity activity) {
		return null;
	}

	void confirmToServer(String data) {
	}

	static void handleTagClick(AdActivity activity, int id) {
	}

	static void handleTagReload(AdActivity activity, int id) {
	}
}
