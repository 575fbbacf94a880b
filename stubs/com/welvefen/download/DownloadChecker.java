// Stand-in for the ad network's DownloadChecker (an ad service): plain, nothing is ever downloaded.
package com.welvefen.download;

import android.content.Context;

public class DownloadChecker {
	public static boolean isRunning(Context context) {
		return false;
	}
}
