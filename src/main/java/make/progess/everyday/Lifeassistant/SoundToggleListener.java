/*
 * Click handler that flips the stored sound setting, then updates the sound image button to show
 * the new value.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
		final ManActivity activity;
		
		SoundToggleListener(ManActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View v) {
			activity.toggleSetting("sound");
			activity.setimg_sound_ib();
		}

	}
