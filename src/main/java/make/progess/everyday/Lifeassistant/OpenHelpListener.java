/*
 * Click handler that saves the main activity's state before starting the HelpWebView activity, the
 * same order used when opening the map to add an item.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Intent;
import android.view.View;

final class OpenHelpListener implements View.OnClickListener {
	final ManActivity activity;
	
	OpenHelpListener(ManActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		ManActivity.saveState(activity); // 保存ManActivity状态
		Intent intent = new Intent();
		intent.setClass(activity, HelpWebView.class);
		activity.startActivity(intent);
	}
}
