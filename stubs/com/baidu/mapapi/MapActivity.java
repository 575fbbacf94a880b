// Stand-in for Baidu's map SDK (outside code): the Activity that hosts a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public class MapActivity extends Activity {
	public boolean initMapActivity(BMapManager manager) {
		return true;
	}
}
