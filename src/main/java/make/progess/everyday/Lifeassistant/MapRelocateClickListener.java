/*
 * Click handler that opens the add form on the map and sets adding, so a later tap on the map
 * picks the place's point.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;

final class MapRelocateClickListener implements View.OnClickListener {

	final BmapActivity activity;
	MapRelocateClickListener(BmapActivity activity) {
			this.activity = activity;
		}

		public final void onClick(View view) {
		   activity.showAddForm();
		   activity.adding = true;
		}
	}
