package make.progess.everyday.Lifeassistant;

import android.view.View;

final class MapRelocateClickListener implements android.view.View.OnClickListener {

	final BmapActivity activity;
	MapRelocateClickListener(BmapActivity bmapactivity) {
			activity = bmapactivity;
		}

		public final void onClick(View view) {
		   activity.showAddForm();
		   activity.adding = true;
		}
	}
