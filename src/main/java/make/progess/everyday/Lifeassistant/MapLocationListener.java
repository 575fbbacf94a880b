package make.progess.everyday.Lifeassistant;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;

final class MapLocationListener implements LocationListener {

	final BmapActivity activity;
	boolean noActiveInfos;

	MapLocationListener(BmapActivity bmapactivity) {
		activity = bmapactivity;
		noActiveInfos = activity.app.getActiveInfos().size() == 0;
	}

	public final void onLocationChanged(Location location) {
		if (location != null) {
			activity.defaultPoint = new GeoPoint(
					(int) (location.getLatitude() * 1000000D),
					(int) (location.getLongitude() * 1000000D));
			if (activity.followLocation || noActiveInfos)
				activity.centerMap(activity.defaultPoint);
			return;
		} else {
			activity.showToast("\u6682\u65f6\u65e0\u6cd5\u5b9a\u4f4d\uff0c\u7cfb\u7edf\u81ea\u52a8\u91cd\u8bd5");
			return;
		}
	}
}
