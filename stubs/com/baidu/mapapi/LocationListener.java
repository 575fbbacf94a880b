// Stand-in for Baidu's map SDK (outside code): receives the platform fixes that MKLocationManager hands on.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
