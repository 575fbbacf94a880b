/*
 * Time-change callback attached to the TimePreference dialog's picker. On each change it looks up
 * the picker's private minute-picker field by reflection, along with minute fields on both
 * objects, and makes them accessible. Any exception, such as a field name that the running
 * platform lacks, is printed and otherwise ignored.
 */
package make.progess.everyday.Lifeassistant;

import android.widget.TimePicker;

import java.lang.reflect.Field;

final class TimePickerChangeListener implements
		TimePicker.OnTimeChangedListener {

	final TimePreference preference;

	TimePickerChangeListener(TimePreference preference) {
		this.preference = preference;
	}

	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		try {

			Field minutepickerField = view.getClass().getDeclaredField(
					"mMinutePicker");
			minutepickerField.setAccessible(true);
			Object minutepicker = minutepickerField.get(view);

			Field valueField = minutepicker.getClass().getDeclaredField(
					"mCurrent");
			valueField.setAccessible(true);

			valueField = view.getClass().getDeclaredField(
					"mCurrentMinute");
			valueField.setAccessible(true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
