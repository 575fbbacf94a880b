/*
 * Dialog button handler that does nothing, so pressing it changes no data.
 */
package make.progess.everyday.Lifeassistant;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
		final ManActivity activity;
			
		DismissListener(ManActivity activity) {
				this.activity = activity;
		}
		
		public final void onClick(DialogInterface arg0, int arg1) {
				
		}

	}
