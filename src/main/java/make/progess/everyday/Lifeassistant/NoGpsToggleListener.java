/*
 * Click handler that flips the stored isnogps_key setting, then redraws its image button to match
 * the new value.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;

final class NoGpsToggleListener implements View.OnClickListener {
		final ManActivity activity;
			
		NoGpsToggleListener(ManActivity activity) {
			this.activity = activity;
		}
			
		@Override
		public final void onClick(View v) {
				activity.toggleSetting("isnogps_key");
			activity.setimg_isnogps_ib();
		}
	}
