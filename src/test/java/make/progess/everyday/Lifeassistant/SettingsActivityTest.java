/*
 * Reaches SettingsActivity the way a user does. It starts ManActivity through ManActivityTest,
 * clicks floorButton2, and builds the activity from the intent that click started. The tests then
 * tap preference rows and pick dialog entries, checking Location_app's fields, the summaries and
 * titles, notifications and scheduled alarms. Every test calls open() first, because tap, choose,
 * summary, checked and alarms all use the fields it sets.
 */
package make.progess.everyday.Lifeassistant;

import static make.progess.everyday.Lifeassistant.ManActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from ManActivity, and its effect on Location_app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * These fields are set by open() and stay null until it runs.
	 */
	private Location_app app;
	private SettingsActivity activity;
	private SharedPreferences prefs;

	private SettingsActivity open() {
		ManActivity main = ManActivityTest.start();
		app = main.app;
		ManActivityTest.click(main, R.id.floorButton2);
		Intent intent = shadowOf(main).getNextStartedActivity();
		activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		idle();
		return activity;
	}

	/** Clicks the preference's row in the settings list, as a user taps it. */
	private void tap(String key) {
		Preference preference = activity.findPreference(key);
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		// Rows are matched to the preference by identity; a key that has no row clicks nothing and
		// fails silently.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == preference) {
				// The click goes through the list with a null view, the same path a user's tap
				// takes to the preference.
				list.performItemClick(null, i, adapter.getItemId(i));
			}
		}
		idle();
	}

	/** Taps a list preference and picks one of its entries. */
	private void choose(String key, int entry) {
		tap(key);
		// The list preference's choices appear in the latest dialog, and entry is a 0-based index
		// into them.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(entry);
		idle();
	}

	private CharSequence summary(String key) {
		return activity.findPreference(key).getSummary();
	}

	private boolean checked(String key) {
		return ((CheckBoxPreference) activity.findPreference(key)).isChecked();
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	@Test
	public void changesReachTheReminderEngineAndTheSummaries() {
		open();
		// 300米 is the summary before any change.
		assertEquals("300米", summary("bound_key").toString());
		// Entry 2 must set app.bound to 500 and refresh the summary.
		choose("bound_key", 2);
		assertEquals(500, app.bound);
		assertEquals("500米", summary("bound_key").toString());
		// Entry 2 of the time span list must give 60000 ms.
		choose("timespan_key", 2);
		assertEquals(60000, app.timeSpan);
		assertEquals("1分钟", summary("timespan_key").toString());
		// For this preference the choice shows in the title rather than the summary.
		choose("soundtj_key", 1);
		assertEquals("locationnicety", app.soundType);
		assertEquals("精确定位(100米内)才提示", activity.findPreference("soundtj_key").getTitle().toString());
		// One tap toggles a checkbox, so these settings start on and the taps turn them off.
		tap("sound_key");
		assertFalse(app.soundEnabled);
		tap("isnogps_key");
		assertFalse(app.noGps);
	}

	@Test
	public void ttsAndDebugSpeechExcludeEachOther() {
		open();
		// Turning debug speech on must uncheck TTS and turn it off in the app.
		tap("debug_key");
		assertTrue(app.debugMode);
		assertFalse(checked("tts_key"));
		assertFalse(app.ttsEnabled);
		// Turning TTS on clears debug speech and shows a toast.
		tap("tts_key");
		assertTrue(app.ttsEnabled);
		assertFalse(checked("debug_key"));
		assertFalse(app.debugMode);
		assertEquals("启用此功能需要TTS支持，建议安装三星TTS", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void powerSaveModeForcesGpsOnAndDisablesDebugSpeech() {
		open();
		// Here debug speech is turned on and the GPS option off, and then power-save mode must
		// force the GPS option back on and disable debug speech.
		tap("debug_key");
		tap("isnogps_key");
		tap("locmode_key");
		assertTrue(app.locMode);
		assertTrue(checked("isnogps_key"));
		assertTrue(app.noGps);
		assertFalse(checked("debug_key"));
		assertFalse(activity.findPreference("debug_key").isEnabled());
		// Leaving power-save mode re-enables debug speech and sets the time span to 1000 ms.
		tap("locmode_key");
		assertFalse(app.locMode);
		assertEquals(1000, app.timeSpan);
		assertTrue(activity.findPreference("debug_key").isEnabled());
	}

	@Test
	public void chosenSoundFileIsTheReminderSound() {
		open();
		RingtonePreference ringtone = (RingtonePreference) activity.findPreference("endpoint_key");
		Uri chosen = Uri.parse("content://media/internal/audio/media/12");
		// The sound URI is written straight to the preferences rather than through the picker, so
		// the summary is still SettingsActivity.DEFAULT, as asserted.
		prefs.edit().putString("endpoint_key", chosen.toString()).commit();
		assertEquals(SettingsActivity.DEFAULT, ringtone.getSummary());
		// The reminder notification, id 1, must carry the stored URI as its sound.
		app.sound_notification(true);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(chosen, shadowOf(manager).getNotification(1).sound);
	}

	@Test
	public void iconSettingCancelsOrShowsTheStatusIcon() {
		open();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The status icon is posted under the id R.string.app_name.
		app.show_notification(true);
		tap("showico_key");
		assertNull(shadowOf(manager).getNotification(R.string.app_name));
		// While the setting is off, asking to show the icon must still post nothing.
		app.show_notification(true);
		assertNull(shadowOf(manager).getNotification(R.string.app_name));
		tap("showico_key");
		assertTrue(shadowOf(manager).getNotification(R.string.app_name) != null);
	}

	@Test
	public void timedStartSetsBothAlarmsAndCancelsThem() {
		open();
		// Starting from an end time an hour in the past shows that turning timed start on moves it
		// into the future.
		prefs.edit().putLong("endtime_key", System.currentTimeMillis() - 3600000).commit();
		tap("start_key");
		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		// The first alarm repeats every 10 minutes; the second fires at the stored end time and
		// repeats daily.
		assertEquals(10 * 60 * 1000, alarms.get(0).getIntervalMs());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(1).getIntervalMs());
		long end = prefs.getLong("endtime_key", 0);
		assertTrue(end > System.currentTimeMillis());
		assertEquals(end, alarms.get(1).getTriggerAtMs());
		// A second tap turns timed start off and must cancel both alarms.
		tap("start_key");
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void pickedTimeIsStoredAsItsNextMomentAndRescheduledWhileOn() {
		open();
		tap("start_key");
		tap("endtime_key");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TimePicker picker = dialog.findViewById(R.id.timePicker);
		picker.setHour(7);
		picker.setMinute(30);
		// The positive button stores the picked time.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		long end = prefs.getLong("endtime_key", 0);
		Calendar picked = Calendar.getInstance();
		picked.setTimeInMillis(end);
		assertEquals(7, picked.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, picked.get(Calendar.MINUTE));
		// The picked time is stored as its next occurrence within a day: at 08:00 now, 07:30 means
		// tomorrow; at 06:00, later today.
		assertTrue(end > System.currentTimeMillis() && end <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
		assertEquals("07时30分", summary("endtime_key").toString());
		// Because timed start was turned on first, picking a new end time reschedules the second
		// alarm to it.
		assertEquals(end, alarms().get(1).getTriggerAtMs());
	}
}
