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

	MapSearchListener(BmapActivity bmapactivity) {
		activity = bmapactivity;
	}

	public final void onGetAddrResult(MKAddrInfo mkaddrinfo, int i) {
		if (mkaddrinfo != null) {
			String s = (new StringBuilder()).append(
					mkaddrinfo.addressComponents.district).append(
					mkaddrinfo.addressComponents.street).append(
					mkaddrinfo.addressComponents.streetNumber).toString();
			s = s.replace("null", "");
			activity.addressEdit.setText(s);
			activity.progressDialog.cancel();
			s = (new StringBuilder()).append("\u60a8\u70b9\u51fb\u7684\u5730\u65b9\u7ecf\u5ea6\u4e3a\uff1a")
					.append((double) activity.selectedPoint.getLongitudeE6() / 1000000D)
					.append(",\u7eac\u5ea6\u4e3a\uff1a").append(
							(double) activity.selectedPoint.getLatitudeE6() / 1000000D)
					.toString();
			activity.showToast(s);
		} else {
			activity.progressDialog.cancel();
		}
		return;
	}

	public final void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult,
			int i) {
	}

	public final void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j) {
		if (j == 0 && mkpoiresult != null) {
			if (mkpoiresult.getCurrentNumPois() > 0) {
				PoiOverlay poioverlay = new PoiOverlay(activity,
						activity.mapView);
				poioverlay.setData(mkpoiresult.getAllPoi());
				activity.mapView.getOverlays().clear();
				activity.mapView.getOverlays().add(activity.myLocationOverlay);
				activity.mapView.getOverlays().add(poioverlay);
				activity.mapView.invalidate();
				GeoPoint geopoint = mkpoiresult.getPoi(0).pt;
				activity.centerMap(geopoint);
				activity.progressDialog.cancel();
				activity.showShortToast(
						(new StringBuilder()).append("\u5728")
								.append("5\u516c\u91cc\u534a\u5f84\u8303\u56f4\u5185").append("\u627e\u5230")
								.append(mkpoiresult.getCurrentNumPois())
								.append("\u4e2a\u7ed3\u679c").toString());
			} else {
				activity.progressDialog.cancel();
				if (mkpoiresult.getCityListNum() > 0) {
					String s = "\u5728";
					int k = 0;
					do {
						if (k >= mkpoiresult.getCityListNum()) {
							s = (new StringBuilder()).append(s).append("\u627e\u5230\u7ed3\u679c")
									.toString();
							Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
							return;
						}
						s = (new StringBuilder()).append(s)
								.append(mkpoiresult.getCityListInfo(k).city)
								.toString();
						s = (new StringBuilder()).append(s).append(",")
								.toString();
						k++;
					} while (true);
				}
				Toast.makeText(activity, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_LONG).show();
			}
			return;
		} else {
			activity.progressDialog.cancel();
			Toast.makeText(activity, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_LONG).show();
			return;
		}
	}

	public final void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult,
			int i) {
	}

	public final void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult,
			int i) {
	}
}
