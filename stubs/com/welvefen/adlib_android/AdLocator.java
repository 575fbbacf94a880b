// Stand-in for the ad network's AdLocator (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.content.Context;
import android.location.Location;

class AdLocator {
	Location getLocation(Context context) {
		return null;
	}
}
