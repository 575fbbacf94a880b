/*
 * Dialog button handler that finishes the main activity, closing that screen without ending the
 * process.
 */
package make.progess.everyday.Lifeassistant;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {		final ManActivity activity;
		
		FinishActivityListener(ManActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(DialogInterface arg0, int arg1) {
			activity.finish();
		}

	}
