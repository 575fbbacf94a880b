/*
 * Click handler that ends the map activity, reporting RESULT_OK with an empty intent to whichever
 * activity started it for a result.
 */
package make.progess.everyday.Lifeassistant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
	final BmapActivity activity;
		
		CloseActivityListener(BmapActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			Intent intent=new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
		    activity.finish();
		}
	}
