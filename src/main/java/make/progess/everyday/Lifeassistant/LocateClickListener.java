/*
 * Click handler that centres the map on the current location, or shows a toast saying location is
 * unavailable while defaultPoint is still null.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;

final class LocateClickListener implements View.OnClickListener {
	final BmapActivity activity;
		
		LocateClickListener(BmapActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v){
			if (activity.defaultPoint != null) {
				activity.centerMap(activity.defaultPoint);
			} else {
				activity.showToast("无法获得本地定位，请稍后再试");
			}
		}

	}
