/*
 * Click handler that reloads the item list from the app and tells the adapter to redraw.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;

final class ReloadListener implements View.OnClickListener {
	final ManActivity activity;
	
	ReloadListener(ManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.app.setActiveInfos();
		activity.adapter.notifyDataSetChanged();
	}

}
