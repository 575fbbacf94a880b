/*
 * Dialog button handler that deletes the row at the given list position by its _id, logs the
 * statement, then reloads the list and refreshes the adapter.
 */
package make.progess.everyday.Lifeassistant;

import android.content.DialogInterface;
import android.util.Log;

final class DeleteActiveListener implements DialogInterface.OnClickListener {
		final ManActivity activity;
		private final OperateDb db;
		/**
		 * Index into activeInfos, fixed when the dialog is built; it must still point at the same
		 * item when the button is clicked.
		 */
		private final int position;

		DeleteActiveListener(ManActivity activity, OperateDb db, int position) {
			this.activity = activity;
			this.db = db;
			this.position = position;
		}
		
		public final void onClick(DialogInterface dialog, int num) {
			db.execSQL(
					"DELETE FROM mytable WHERE _id="+
							activity.activeInfos.get(position).get_id());
			Log.d("Debug", "DELETE FROM mytable WHERE _id="+
					activity.activeInfos.get(position).get_id());
			activity.app.setActiveInfos();
			activity.adapter.notifyDataSetChanged();
		}
	}
