// Stand-in for Baidu's map SDK (outside code): draws one marker for each item of a subclass and hands a
// tap on a marker to onTap(index).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker) {
		this.marker = marker;
	}

	/** Bounds the marker so that its bottom centre sits on the point. */
	protected static Drawable a(Drawable marker) {
		int width = marker.getIntrinsicWidth(), height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public OverlayItem getItem(int i) {
		return items.get(i);
	}

	// The real map raises the focused item; this plain one draws all items alike.
	public void setFocus(OverlayItem item) {
	}

	protected boolean onTap(int i) {
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		for (OverlayItem item : items) {
			Point point = mapView.getProjection().toPixels(item.getPoint(), null);
			canvas.save();
			canvas.translate(point.x, point.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTap(GeoPoint tap, MapView mapView) {
		Point at = mapView.getProjection().toPixels(tap, null);
		for (int i = items.size() - 1; i >= 0; i--) {
			Point point = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
			Rect bounds = marker.copyBounds();
			bounds.offset(point.x, point.y);
			if (bounds.contains(at.x, at.y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
