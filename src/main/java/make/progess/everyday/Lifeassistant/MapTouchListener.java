/*
 * Touch filter on the map that, only while adding or editing, turns a short tap into a point
 * selection. It counts move events between down and up, and it always returns false so the map
 * still receives the gesture.
 */
package make.progess.everyday.Lifeassistant;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

final class MapTouchListener implements View.OnTouchListener {

	final BmapActivity activity;
	/**
	 * Number of ACTION_MOVE events since the last ACTION_DOWN; fewer than 4 counts as a tap.
	 */
	public int move;

	MapTouchListener(BmapActivity activity) {
		this.activity = activity;
		move = 0;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (!activity.adding && !activity.editing)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			move = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			move = move + 1;
			break;
		case MotionEvent.ACTION_UP:
			// a tap with little movement picks the touched point
			if (move < 4) {
				Point point = new Point();
				point.x = (int) event.getX();
				point.y = (int) event.getY();
				activity.selectPoint(point, view
						.getContext());
				// After the point is picked, focus and the cursor go to the start of the address
				// field.
				activity.addressEdit.requestFocus();
				activity.addressEdit.setSelection(0);
			}
			break;
		}
		return false;
	}
}
