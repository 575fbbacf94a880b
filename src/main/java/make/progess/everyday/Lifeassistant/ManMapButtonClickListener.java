/*
 * Click handler that saves the list screen's state through ManActivity.saveState and then starts
 * the map activity, so the state is stored before the screen is left.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Intent;
import android.view.View;

final class ManMapButtonClickListener implements View.OnClickListener {

	final ManActivity activity;

	ManMapButtonClickListener(ManActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		ManActivity.saveState(activity);
		Intent intent = new Intent();
		intent.setClass(activity, BmapActivity.class);
		activity.startActivity(intent);
	}
}
