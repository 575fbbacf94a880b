// Stand-in for the ad network's AdStore (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import java.util.HashMap;

class AdStore extends HashMap<String, String> {
	boolean has(String key) {
		return containsKey(key);
	}

	String getString(String key) throws AdException {
		if (!containsKey(key)) {
			throw new AdException();
		}
		return get(key);
	}
}
