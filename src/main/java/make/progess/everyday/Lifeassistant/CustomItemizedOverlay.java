/*
 * Map overlay whose markers live in a list. addOverlay appends a marker and calls populate, so the
 * base class re-reads the markers through size and createItem. Tapping a marker focuses it and
 * shows its snippet as a long toast centred on screen. draw lets the base class paint the markers,
 * then writes each marker's title in bold red text beside it.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;

import java.util.ArrayList;

public class CustomItemizedOverlay extends ItemizedOverlay {

    /**
     * Backing store for the markers; createItem, onTap and size all index into it.
     */
    private ArrayList<OverlayItem> items;
	private Context context;

    public CustomItemizedOverlay(Drawable marker) {

        super(a(marker));
        items = new ArrayList<OverlayItem>();
    }
    
    public CustomItemizedOverlay(Drawable marker, Context context) {

        super(a(marker));
		items = new ArrayList<OverlayItem>();
        this.context = context;
    }
    
    /**
     * Called by the base class during populate with indexes from 0 up to size() minus one.
     */
    protected final OverlayItem createItem(int i) {
    	return items.get(i);
    }
    
    public void addOverlay(OverlayItem item) {
    	items.add(item);
        // populate has to follow every add, or the base class keeps the old item count and the new
        // marker is neither drawn nor tappable.
        populate();
    }
    

   protected final boolean onTap(int i) {
        setFocus(items.get(i));
        Toast toast = Toast.makeText(context, items.get(i).getSnippet(), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return true;
   }
   
   public void draw(Canvas canvas,MapView mapView,boolean shadow) {
	   super.draw(canvas, mapView, shadow);
       Projection projection=mapView.getProjection();
       // Walks the markers from last to first and converts each GeoPoint to screen pixels. The
       // title is placed 10 px right of and 15 px above that point.
       for (int i = size() - 1; i >= 0; i--) {
           OverlayItem poinInfo = getItem(i);
           Point point=projection.toPixels(poinInfo.getPoint(), null);
           
           Paint paint = new Paint();
           paint.setColor(Color.rgb(255, 51, 0));
           paint.setTextSize(24);
           paint.setSubpixelText(true);
           paint.setFakeBoldText(true);
           paint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
           canvas.drawText(poinInfo.getTitle(), point.x+10, point.y-15, paint);
           }
   }
    
    /**
     * Used both by the base class when populating and by the title loop in draw.
     */
    public int size() {

        return items.size();
    }

}
