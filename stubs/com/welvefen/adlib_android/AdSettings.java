// Stand-in for the ad network's AdSettings (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

class AdSettings {
	static boolean LOG;
}
