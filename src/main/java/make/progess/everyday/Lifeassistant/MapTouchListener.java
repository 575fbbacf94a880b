package make.progess.everyday.Lifeassistant;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

final class MapTouchListener implements android.view.View.OnTouchListener {

	final BmapActivity activity;
	public int move;

	MapTouchListener(BmapActivity bmapactivity) {
		activity = bmapactivity;
		move = 0;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (!activity.adding && !activity.editing)
			return false;
		switch (motionevent.getAction()) {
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
				point.x = (int) motionevent.getX();
				point.y = (int) motionevent.getY();
				activity.selectPoint(point, view
						.getContext());
				activity.addressEdit.requestFocus();
				activity.addressEdit.setSelection(0);
			}
			break;
		}
		return false;
	}
}
