// Stand-in for Baidu's map SDK (outside code): a small working replacement of the map's place server over
// the place list below, a handful of places around the first-run sample tasks. Answers reach the listener
// given to init on the main thread, after the call returns, as the server's answers would.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MKSearch {
	/** Place list: name, district, street, street number, latitude and longitude times 1E6. */
	private static final String[][] PLACES = {
		{ "金龙镇超市", "克拉玛依区", "金龙路", "12号", "45589200", "84998100" },
		{ "金龙镇母婴店", "克拉玛依区", "金龙路", "28号", "45589900", "85004200" },
		{ "金龙镇政府", "克拉玛依区", "昆仑路", "1号", "45585600", "85002900" },
		{ "金龙镇邮局", "克拉玛依区", "昆仑路", "17号", "45586900", "85008300" },
		{ "金龙镇小学", "克拉玛依区", "学府路", "5号", "45592300", "84993600" },
		{ "克拉玛依市人民医院", "克拉玛依区", "准噶尔路", "67号", "45600000", "84880000" },
	};
	private static final int NOT_FOUND = 100;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	private static GeoPoint pointOf(String[] place) {
		return new GeoPoint(Integer.parseInt(place[4]), Integer.parseInt(place[5]));
	}

	private static float distance(GeoPoint a, GeoPoint b) {
		float[] results = new float[1];
		Location.distanceBetween(a.getLatitudeE6() / 1E6, a.getLongitudeE6() / 1E6,
				b.getLatitudeE6() / 1E6, b.getLongitudeE6() / 1E6, results);
		return results[0];
	}

	/** Answers with the district, street and number of the listed place nearest to the point. */
	public int reverseGeocode(GeoPoint point) {
		String[] nearest = null;
		float nearestDistance = Float.MAX_VALUE;
		for (String[] place : PLACES) {
			float distance = distance(point, pointOf(place));
			if (distance < nearestDistance) {
				nearest = place;
				nearestDistance = distance;
			}
		}
		final MKAddrInfo info = new MKAddrInfo();
		info.addressComponents.district = nearest[1];
		info.addressComponents.street = nearest[2];
		info.addressComponents.streetNumber = nearest[3];
		handler.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	/** Answers with the listed places whose name holds the key within radius metres, or NOT_FOUND. */
	public int poiSearchNearBy(String key, GeoPoint center, int radius) {
		final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (String[] place : PLACES) {
			if (place[0].contains(key) && distance(center, pointOf(place)) <= radius) {
				MKPoiInfo info = new MKPoiInfo();
				info.pt = pointOf(place);
				found.add(info);
			}
		}
		handler.post(new Runnable() {
			public void run() {
				if (found.isEmpty()) {
					listener.onGetPoiResult(null, 0, NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(found), 0, 0);
				}
			}
		});
		return 0;
	}
}
