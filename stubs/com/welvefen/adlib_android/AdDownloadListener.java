// Stand-in for the ad network's AdDownloadListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.webkit.DownloadListener;

class AdDownloadListener implements DownloadListener {
	AdDownloadListener(AdWebViewClient client) {
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
	}
}
