/*
 * Location callback for the map. Each fix becomes the activity's default point, and the map
 * recenters on it only while follow mode is on or while there were no saved places.
 */
package make.progess.everyday.Lifeassistant;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;

final class MapLocationListener implements LocationListener {

	final BmapActivity activity;
	/**
	 * Computed once at construction, so places added later do not stop the recentering.
	 */
	boolean noActiveInfos;

	MapLocationListener(BmapActivity activity) {
		this.activity = activity;
		noActiveInfos = activity.app.getActiveInfos().size() == 0;
	}

	public final void onLocationChanged(Location location) {
		if (location != null) {
			// Degrees are scaled to the integer microdegrees that GeoPoint takes; for example,
			// 12.5 becomes 12500000.
			activity.defaultPoint = new GeoPoint(
					(int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			if (activity.followLocation || noActiveInfos)
				activity.centerMap(activity.defaultPoint);
		} else {
			activity.showToast("暂时无法定位，系统自动重试");
		}
	}
}
