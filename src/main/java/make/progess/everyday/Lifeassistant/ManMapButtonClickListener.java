package make.progess.everyday.Lifeassistant;

import android.content.Intent;
import android.view.View;

final class ManMapButtonClickListener implements android.view.View.OnClickListener {

	final ManActivity activity;

	ManMapButtonClickListener(ManActivity manActivity) {
		activity = manActivity;
	}

	public final void onClick(View view) {
		ManActivity.saveState(activity);
		Intent intent = new Intent();
		intent.setClass(activity, BmapActivity.class);
		activity.startActivity(intent);
	}
}
