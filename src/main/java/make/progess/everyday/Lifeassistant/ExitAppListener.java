/*
 * Dialog button handler that shuts the app down: it stops location updates, cancels the
 * notification posted under the app_name id, then ends the process with System.exit(0).
 */
package make.progess.everyday.Lifeassistant;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {
		final ManActivity activity;
		
		ExitAppListener(ManActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(DialogInterface arg0, int arg1) {
				activity.locationClient.stop();
			    // 取消通知
				((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.string.app_name);
			
				System.exit(0);
		}
	}
