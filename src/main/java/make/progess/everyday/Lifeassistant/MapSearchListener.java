/*
 * Receives map search results. Reverse-geocode results fill the address field and report the
 * tapped coordinates, while place searches replace the map's overlays with the found places and
 * center on the first one. Each handled path cancels the activity's progress dialog; the three
 * route callbacks are empty.
 */
package make.progess.everyday.Lifeassistant;

import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.PoiOverlay;

final class MapSearchListener implements MKSearchListener {

	final BmapActivity activity;

	MapSearchListener(BmapActivity activity) {
		this.activity = activity;
	}

	public final void onGetAddrResult(MKAddrInfo result, int error) {
		if (result != null) {
			// Concatenating an absent component yields the text "null", which the next line strips
			// out.
			String s = result.addressComponents.district
					+ result.addressComponents.street
					+ result.addressComponents.streetNumber;
			s = s.replace("null", "");
			activity.addressEdit.setText(s);
			activity.progressDialog.cancel();
			// selectedPoint holds microdegrees, so dividing by 1E6 gives degrees; for example,
			// 12500000 becomes 12.5.
			s = "您点击的地方经度为："
					+ activity.selectedPoint.getLongitudeE6() / 1E6
					+ ",纬度为：" + activity.selectedPoint.getLatitudeE6() / 1E6;
			activity.showToast(s);
		} else {
			activity.progressDialog.cancel();
		}
	}

	public final void onGetDrivingRouteResult(MKDrivingRouteResult result,
			int error) {
	}

	public final void onGetPoiResult(MKPoiResult result, int type, int error) {
		if (error == 0 && result != null) {
			if (result.getCurrentNumPois() > 0) {
				PoiOverlay poioverlay = new PoiOverlay(activity,
						activity.mapView);
				poioverlay.setData(result.getAllPoi());
				// Clearing and then re-adding the location overlay first drops earlier results and
				// draws the place markers after it.
				activity.mapView.getOverlays().clear();
				activity.mapView.getOverlays().add(activity.myLocationOverlay);
				activity.mapView.getOverlays().add(poioverlay);
				activity.mapView.invalidate();
				GeoPoint geopoint = result.getPoi(0).pt;
				activity.centerMap(geopoint);
				activity.progressDialog.cancel();
				activity.showShortToast("在5公里半径范围内找到"
						+ result.getCurrentNumPois() + "个结果");
			} else {
				// With no places, if the result lists cities, the loop appends each city name
				// followed by a comma, shows them all in one long toast and returns; otherwise a
				// not-found toast is shown.
				activity.progressDialog.cancel();
				if (result.getCityListNum() > 0) {
					String s = "在";
					int k = 0;
					do {
						if (k >= result.getCityListNum()) {
							s = s + "找到结果";
							Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
							return;
						}
						s = s + result.getCityListInfo(k).city;
						s = s + ",";
						k++;
					} while (true);
				}
				Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			}
			return;
		} else {
			// A nonzero error code or a null result gets the same not-found toast.
			activity.progressDialog.cancel();
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
	}

	public final void onGetTransitRouteResult(MKTransitRouteResult result,
			int error) {
	}

	public final void onGetWalkingRouteResult(MKWalkingRouteResult result,
			int error) {
	}
}
