/*
 * Exercises the alarm-driven start and stop of location. window() writes a start/end window
 * relative to a fixed clock, and alarm() sends the START or END broadcast and runs the
 * Locservice_manage screen the receiver started. The test then checks Location_app's
 * mLocationClient and the notifications. The boot tests store start_key and endtime_key, send
 * ACTION_BOOT_COMPLETED, and inspect the moved end time and the alarms held by Robolectric's
 * AlarmManager shadow.
 */
package make.progess.everyday.Lifeassistant;

import static make.progess.everyday.Lifeassistant.ManActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The timed start and stop of location, and the alarms set again at boot. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
	private static final String START = "make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_STAR";
	private static final String END = "make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_END";
	/**
	 * Both constants are long milliseconds, so 24 * HOUR and the multiples used below cannot
	 * overflow int.
	 */
	private static final long HOUR = 3600000, DAY = 24 * HOUR;

	private final Application context = RuntimeEnvironment.getApplication();
	/**
	 * The cast only works while the test application is a Location_app.
	 */
	private final Location_app app = (Location_app) context;
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	/** Sends the alarm's broadcast and runs the screen that AlarmReceiver opens, as the host would. */
	private Intent alarm(String action, String extra) {
		// The extra's name tells start from end, and its value is 1.
		context.sendBroadcast(new Intent(action).putExtra(extra, 1));
		idle();
		Intent opened = shadowOf(context).getNextStartedActivity();
		// Building the screen from the captured intent runs it with the same extras, including
		// loc_stat, that the receiver put in.
		Robolectric.buildActivity(Locservice_manage.class, opened).setup();
		idle();
		return opened;
	}

	/** Sets the host's clock, which Locservice_manage reads, to 02:00 UTC, and the window around it. */
	private void window(long start, long end) {
		long now = 1797127200000L;
		SystemClock.setCurrentTimeMillis(now);
		// Both bounds are stored as absolute milliseconds from the fixed now: window(-HOUR, HOUR)
		// gives 01:00 to 03:00 around 02:00. commit() writes synchronously, so the values are
		// saved before the broadcast.
		prefs.edit().putLong("starttime_key", now + start).putLong("endtime_key", now + end).commit();
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	@Test
	public void startAlarmStartsLocationInsideTheWindowAndEndAlarmStopsIt() {
		window(-HOUR, HOUR);
		Intent opened = alarm(START, "startState");
		// The start alarm opens the screen with loc_stat true, and the end alarm with loc_stat
		// false.
		assertTrue(opened.getBooleanExtra("loc_stat", false));
		assertTrue(app.mLocationClient.isStarted());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		opened = alarm(END, "endState");
		assertFalse(opened.getBooleanExtra("loc_stat", true));
		assertFalse(app.mLocationClient.isStarted());
	}

	@Test
	public void startAlarmDoesNothingOutsideTheWindow() {
		// The window 03:00 to 04:00 still lies ahead of 02:00, so the start alarm must leave
		// location off.
		window(HOUR, 2 * HOUR);
		alarm(START, "startState");
		assertFalse(app.mLocationClient.isStarted());
	}

	@Test
	public void windowAcrossMidnightHoldsTheHoursAfterIt() {
		// The window 22:00 to 06:00 spans midnight, and 02:00 falls in the hours after it.
		window(-4 * HOUR, 4 * HOUR);
		alarm(START, "startState");
		assertTrue(app.mLocationClient.isStarted());
	}

	@Test
	public void startAlarmDoesNothingWithoutADueTask() {
		window(-HOUR, HOUR);
		OperateDb db = new OperateDb(context);
		// Marking every row of mytable done leaves no due task, so the start alarm is refused even
		// inside the window.
		db.execSQL("update mytable set Isdone=1");
		db.close();
		alarm(START, "startState");
		assertFalse(app.mLocationClient.isStarted());
	}

	@Test
	public void bootMovesAPastEndForwardByWholeDaysAndSetsBothAlarms() {
		// The end time is 2.5 days in the past; adding 2 days would still leave it 12 hours past,
		// so the 3 days asserted below are the fewest whole days that put it ahead.
		long past = System.currentTimeMillis() - 2 * DAY - 12 * HOUR;
		prefs.edit().putBoolean("start_key", true).putLong("endtime_key", past).commit();
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		long end = prefs.getLong("endtime_key", 0);
		assertEquals(3 * DAY, end - past);
		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		// The first alarm repeats every 600000 ms (10 minutes); the second fires at the moved end
		// time and repeats daily.
		assertEquals(600000, alarms.get(0).getIntervalMs());
		assertEquals(end, alarms.get(1).getTriggerAtMs());
		assertEquals(DAY, alarms.get(1).getIntervalMs());
	}

	@Test
	public void bootWithTimedStartOffSetsNothing() {
		// start_key is never set here, so no alarm is scheduled and no screen is opened.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertTrue(alarms().isEmpty());
		assertNull(shadowOf(context).getNextStartedActivity());
	}
}
