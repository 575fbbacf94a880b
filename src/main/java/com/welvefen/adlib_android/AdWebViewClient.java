/*
 * A WebViewClient for the ad browser screen owned by an AdWebLayout. When a page finishes, it
 * swaps the back and forward button backgrounds to match the WebView's history. It also takes over
 * every link: URLs with one prefix are handed to an Intent in a new task, and all others are
 * loaded in the same WebView with an AdDownloadListener attached. It logs page starts, finishes
 * and redirects.
 */
package com.welvefen.adlib_android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
	private static final String[] messages = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
	};

	final AdWebLayout owner;

	AdWebViewClient(AdWebLayout layout) {
		this.owner = layout;
	}

	/**
	 * A static accessor that gives AdDownloadListener, built from this client, a way to reach the
	 * owning layout.
	 */
	static AdWebLayout getOwner(AdWebViewClient client) {
		return client.owner;
	}

	private static char[] toChars(String str) {
		int length = str.length();
		char[] chars = str.toCharArray();
		if(length < 2)
			chars[0] ^= 's';
		return chars;
	}

	private static String decode(char[] chars) {
		int length = chars.length;
		for(int i = 0; length > i; i++) {
			char c = chars[i];
			byte b;
			switch (i % 5) {
			case 0:
				b = 73;
				break;
			case 1:
				b = 92;
				break;
			case 2:
				b = 99;
				break;
			case 3:
				b = 90;
				break;
			default:
				b = 115;
				break;
			}
			chars[i] = (char) (c^b);
		}
		return new String(chars).intern();
	}

	public final void onPageFinished(WebView webview, String url) {
		boolean cacheEnabled = AdConfig.cacheEnabled;
		AdLog.debug(new StringBuilder(messages[0])
			.append(url).toString());
		// The enabled image is set when the WebView can go back. With AdConfig.cacheEnabled true,
		// the disabled image then immediately replaces it, so the button looks disabled in either
		// case.
		if (webview.canGoBack()) {
			AdWebLayout.getActivity(owner).backButton.setBackgroundDrawable(
					new BitmapDrawable(AdWebLayout.getActivity(owner).backEnabledImage));
			if (cacheEnabled)
				AdWebLayout.getActivity(owner).backButton.setBackgroundDrawable(
						new BitmapDrawable(AdWebLayout.getActivity(owner).backDisabledImage));
		} else
			AdWebLayout.getActivity(owner).backButton.setBackgroundDrawable(
					new BitmapDrawable(AdWebLayout.getActivity(owner).backDisabledImage));

		// The forward button follows the same rule as the back button, including the cacheEnabled
		// override.
		if (webview.canGoForward()) {
			AdWebLayout.getActivity(owner).forwardButton.setBackgroundDrawable(
					new BitmapDrawable(AdWebLayout.getActivity(owner).forwardEnabledImage));
			if (cacheEnabled)
				AdWebLayout.getActivity(owner).forwardButton.setBackgroundDrawable(
						new BitmapDrawable(AdWebLayout.getActivity(owner).forwardDisabledImage));
		} else {
			AdWebLayout.getActivity(owner).forwardButton.setBackgroundDrawable(
					new BitmapDrawable(AdWebLayout.getActivity(owner).forwardDisabledImage));
		}
		super.onPageFinished(webview, url);
	}

	public final void onPageStarted(WebView webview, String url, Bitmap icon) {
		super.onPageStarted(webview, url, icon);
		AdLog.debug(new StringBuilder(messages[5])
			.append(url).toString());
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		AdLog.debug(new StringBuilder(messages[2])
			.append(url).toString());
		// indexOf(...) == 0 means the URL starts with the configured prefix; such URLs leave the
		// WebView and go to another activity.
		if(url.indexOf(messages[1]) == 0) {
			Intent intent = new Intent();
			intent.setAction(messages[4]);
			intent.setData(Uri.parse(url));
			// FLAG_ACTIVITY_NEW_TASK starts the target in its own task, apart from the ad
			// activity's stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AdWebLayout.getActivity(owner).startActivity(intent);
		} else {
			AdLog.debug(new StringBuilder(messages[3])
				.append(url).toString());
			webview.loadUrl(url);
			// A fresh download listener is installed on every in-WebView navigation.
			webview.setDownloadListener(new AdDownloadListener(this));
		}
		// Returning true tells the WebView the URL was handled here; both branches do their own
		// loading or launching.
		return true;
	}
}
