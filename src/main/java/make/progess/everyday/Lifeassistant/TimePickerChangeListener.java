package make.progess.everyday.Lifeassistant;

import android.widget.TimePicker;

import java.lang.reflect.Field;

final class TimePickerChangeListener implements
		android.widget.TimePicker.OnTimeChangedListener {

	final TimePreference preference;

	TimePickerChangeListener(TimePreference timepreference) {
		preference = timepreference;
	}

	public final void onTimeChanged(TimePicker timepicker, int i, int j) {
		try {

			Field minutepickerField = timepicker.getClass().getDeclaredField(
					"mMinutePicker");
			minutepickerField.setAccessible(true);
			Object minutepicker = minutepickerField.get(timepicker);

			Field valueField = minutepicker.getClass().getDeclaredField(
					"mCurrent");
			valueField.setAccessible(true);

			valueField = timepicker.getClass().getDeclaredField(
					"mCurrentMinute");
			valueField.setAccessible(true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
