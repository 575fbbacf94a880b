/*
 * Map overlay that draws a marker bitmap at one geographic point, projecting that point to screen
 * pixels on every draw.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

public class MyOverLay extends Overlay{

	GeoPoint point=null;
	
	public MyOverLay(GeoPoint p, Context context)
	{
		this.point = p;
	}
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
			long when) 
	{
		
		Point posion=new Point();

		mapView.getProjection().toPixels(point, posion);
		Bitmap markIcon = BitmapFactory.decodeResource(mapView.getResources(), R.drawable.point_big);
		// The icon's top-left corner is offset from the projected point: a point at (100, 200)
		// draws it at (85, 160).
		canvas.drawBitmap(markIcon, posion.x-15, posion.y-40, null);
	
		return true;
	}

}
