/*
 * Click handler that starts SettingsActivity from the main activity; unlike the help and add
 * buttons it does not save state first.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Intent;
import android.view.View;

final class OpenSettingsListener implements View.OnClickListener {
	final ManActivity activity;
	
	OpenSettingsListener(ManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent= new Intent(activity, SettingsActivity.class);
		activity.startActivity(intent);
	}

}
