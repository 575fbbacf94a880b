/*
 * Dialog preference that stores a time of day as absolute epoch milliseconds for the next
 * occurrence of the picked hour and minute. The dialog's picker is set from the stored value when
 * bound. A confirmed choice is moved into the future, persisted and shown as the summary.
 */
package make.progess.everyday.Lifeassistant;

import android.app.AlarmManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePreference extends DialogPreference {
	private TimePicker picker;
	/**
	 * Absolute time in milliseconds; only its local hour and minute are shown in the picker.
	 */
	private long timeMillis;
	/**
	 * Cached so that getSummary returns the last text passed to setSummary.
	 */
	private CharSequence summaryText;
	private TimePicker.OnTimeChangedListener timeChangedListener = new TimePickerChangeListener(
			this);

	public TimePreference(Context ctxt, AttributeSet attrs) {
		super(ctxt, attrs);
		setDialogLayoutResource(R.layout.time_dialog);
	}

	public static String getStrTime(Long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH时mm分");
		return sdf.format(new Date(timeStamp));
	}

	public CharSequence getSummary() {
		return summaryText;
	}

	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		picker = (TimePicker) v.findViewById(R.id.timePicker);

		if (picker != null) {
			picker.setIs24HourView(true);
			// Hour and minute are read in the default time zone, which matches how onDialogClosed
			// builds the value.
			Date tempDate = new Date(timeMillis);
			picker.setCurrentHour(tempDate.getHours());
			picker.setCurrentMinute(tempDate.getMinutes());
			picker.setOnTimeChangedListener(timeChangedListener);
			picker.setAddStatesFromChildren(true);
		}
	}

	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

		if (positiveResult == true) {
			// Starts from today at the picked hour and minute with seconds zeroed, then adds whole
			// days until the time is not in the past; for example, picking 07:30 at 18:00 gives
			// tomorrow at 07:30, while 21:00 stays today.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour()
					.intValue());
			calendar.set(Calendar.MINUTE, picker.getCurrentMinute().intValue());
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			long value = calendar.getTimeInMillis();
			while (value < System.currentTimeMillis()) {
				value += AlarmManager.INTERVAL_DAY;
			}
			// A listener can reject the value, in which case nothing is stored and the summary
			// stays unchanged.
			if (callChangeListener(value)) {
				setValue(value);
				setSummary(getStrTime(value));

			}
		} else {
			return;
		}
	}

	/**
	 * The default comes back as a string and is parsed as a long in onSetInitialValue, so the XML
	 * default must be a number of milliseconds.
	 */
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		setValue(restore ? getPersistedLong(0L) : Long.parseLong(defaultValue
				.toString()));
	}

	public void setSummary(CharSequence summary) {
		super.setSummary(summary);
		summaryText = summary;
	}

	/**
	 * Dependents are notified only when the disable state actually flips after the new value is
	 * stored.
	 */
	public void setValue(long value) {
		boolean oldshouldDisableDependents = shouldDisableDependents();
		timeMillis = value;
		persistLong(value);
		boolean newshouldDisableDependents = shouldDisableDependents();
		if (newshouldDisableDependents != oldshouldDisableDependents) {
			notifyDependencyChange(newshouldDisableDependents);
		}
	}
}
