// Stand-in for Baidu's map SDK (outside code): marks each found place with a dot.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
	private ArrayList<MKPoiInfo> places = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> places) {
		this.places = places;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(21, 101, 192));
		for (MKPoiInfo place : places) {
			Point point = mapView.getProjection().toPixels(place.pt, null);
			canvas.drawCircle(point.x, point.y, 10, paint);
		}
	}
}
