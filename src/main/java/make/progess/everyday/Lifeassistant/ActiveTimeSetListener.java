/*
 * Writes a time chosen in a time picker onto the selected item: the time is zero-padded, appended
 * to the activity's picked date and stored in that row's Date column, then the list is reloaded
 * and the adapter redrawn.
 */
package make.progess.everyday.Lifeassistant;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class ActiveTimeSetListener implements TimePickerDialog.OnTimeSetListener {
		final ManActivity activity;
		private final OperateDb db;

		ActiveTimeSetListener(ManActivity activity, OperateDb db) {
			this.activity = activity;
			this.db = db;
		}
		
		@Override
		public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			String hour = "";
			String min = "";
			// Single digits are padded, so 7:05 becomes "07:05".
			if (hourOfDay<10) hour = "0" + hourOfDay;
			else hour = String.valueOf(hourOfDay);
			if (minute<10) min = "0" + minute;
			else min = String.valueOf(minute);
			activity.pickedDate = activity.pickedDate + " " + hour+ ":" + min;
			db.execSQL(
					"update mytable set Date='"+
					activity.pickedDate+ "' where _id="+
							activity.activeInfos.get(activity.selectedIndex).get_id());
			db.close();
			activity.app.setActiveInfos();
			activity.adapter.notifyDataSetChanged();
		}		
	}
