package make.progess.everyday.Lifeassistant;

import android.view.View;

final class ClearSelectionListener implements View.OnClickListener {
	final BmapActivity activity;
		
		ClearSelectionListener(BmapActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v){
	    	// Id 0 is passed to showOverlays to clear the selection.
	    	activity.showOverlays(0L);
		}
	}
