/*
 * Date-picker callback for the list screen. It stores the chosen date on the selected record and
 * refreshes the shared list, then opens the time dialog so that date and time are picked in
 * sequence.
 */
package make.progess.everyday.Lifeassistant;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ManDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ManActivity activity;
	private final OperateDb db;

	ManDateSetListener(ManActivity activity, OperateDb db) {
		this.activity = activity;
		this.db = db;
	}

	/**
	 * monthOfYear is zero-based, so 1 is added before zero-padding; for example, monthOfYear 0 and
	 * dayOfMonth 9 become "01" and "09".
	 */
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String month;
		if (monthOfYear + 1 < 10) {
			month = "0" + (monthOfYear + 1);
		} else {
			month = String.valueOf(monthOfYear + 1);
		}
		String day;
		if (dayOfMonth < 10) {
			day = "0" + dayOfMonth;
		} else {
			day = String.valueOf(dayOfMonth);
		}
		activity.pickedDate = year + "-" + month + "-" + day;
		
		// Targets the record at selectedIndex in activeInfos, so that index must still be valid
		// when the dialog returns.
		db.execSQL("update mytable set Date='" + activity.pickedDate + "'"
				+ " where _id=" + activity.activeInfos.get(activity.selectedIndex).get_id());
		
		db.close();
		// activeInfos is reloaded from the application before the adapter is notified, so the list
		// shows the new date.
		activity.app.setActiveInfos();
		activity.adapter.notifyDataSetChanged();
		activity.showDialog(activity.TIME_DIALOG_ID);
	}
}
