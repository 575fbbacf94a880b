// Stand-in for the ad network's DownloadManager (an ad service): plain, nothing is ever downloaded.
package com.welvefen.download;

import android.content.Context;

public class DownloadManager {
	public static DownloadManager getInstance(Context context) {
		return new DownloadManager();
	}

	public void start() {
	}
}
