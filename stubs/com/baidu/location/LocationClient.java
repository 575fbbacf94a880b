// Stand-in for Baidu's location SDK (outside code): a small working replacement over the platform's
// LocationManager. start() asks for fixes from the GPS provider when the option opens GPS, else from the
// network provider, at the option's scan span, and hands each one to the registered listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener platformListener = new LocationListener() {
		public void onLocationChanged(Location fix) {
			BDLocation location = new BDLocation();
			boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
			location.setLocType(gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
			location.setLatitude(fix.getLatitude());
			location.setLongitude(fix.getLongitude());
			location.setRadius(fix.getAccuracy());
			location.setSpeed(fix.getSpeed() * 3.6f);
			if (fix.getExtras() != null) {
				location.setSatelliteNumber(fix.getExtras().getInt("satellites"));
			}
			location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(fix.getTime())));
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
		if (started) {
			request();
		}
	}

	public void start() {
		started = true;
		request();
	}

	public void stop() {
		started = false;
		manager.removeUpdates(platformListener);
	}

	public boolean isStarted() {
		return started;
	}

	private void request() {
		manager.removeUpdates(platformListener);
		String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		manager.requestLocationUpdates(provider, option.scanSpan, 0, platformListener, Looper.getMainLooper());
	}
}
