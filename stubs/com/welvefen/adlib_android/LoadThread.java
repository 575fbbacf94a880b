// Stand-in for the ad network's LoadThread (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

class LoadThread extends Thread {
	LoadThread(AdLauncher launcher) {
	}
}
