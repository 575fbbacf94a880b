/*
 * Exercises the reminder logic in Location_app by starting location from the main screen, then
 * pushing simulated fixes through the shadow LocationManager at set distances from the first task.
 * The tests read the results back as spoken text from the shadow TTS, notifications from the
 * shadow NotificationManager, the scan interval timeSpan, and the noGps flag with its saved
 * "isnogps_key" preference. The activity and app fields are set by startLocating and used by every
 * helper after it, so each test must call it first, or set both fields itself.
 */
package make.progess.everyday.Lifeassistant;

import static make.progess.everyday.Lifeassistant.ManActivityTest.click;
import static make.progess.everyday.Lifeassistant.ManActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.baidu.location.BDLocation;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reminder engine in Location_app, fed by the location client's fixes. */
@RunWith(RobolectricTestRunner.class)
public class LocationAppTest {
	/** The first sample task, 买面巾纸. */
	static final double TASK_LAT = 45.588865, TASK_LNG = 84.997263;
	/**
	 * The status notification is posted under the app_name string's resource id, so it is looked
	 * up by that id.
	 */
	private static final int STATUS_ID = R.string.app_name;

	private ManActivity activity;
	private Location_app app;

	/**
	 * Opens the main screen and presses the start-locating button, which starts the app's location
	 * client.
	 */
	private ManActivity startLocating() {
		activity = ManActivityTest.start();
		app = activity.app;
		click(activity, R.id.floorButton4);
		return activity;
	}

	/**
	 * Speed is given in km/h and stored in m/s, so 30 km/h becomes about 8.33 m/s. The looper
	 * first advances by the app's current scan interval, so each fix arrives a full interval after
	 * the last with a later elapsed-realtime stamp.
	 */
	private void fix(String provider, double lat, double lng, float accuracy, float speedKmh) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setAccuracy(accuracy);
		location.setSpeed(speedKmh / 3.6f);
		location.setTime(System.currentTimeMillis());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(app.timeSpan));
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		idle();
	}

	private void fixNorthOfTask(double metres) {
		// One degree of latitude is about 111.2 km, so 1000 metres adds about 0.009 degrees. GPS
		// is used while app.noGps is true and the network otherwise, which is why fixes after GPS
		// goes off report type 161 rather than 61.
		fix(app.noGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
				TASK_LAT + metres / 111200, TASK_LNG, 20, 0);
	}

	private static float metresToTask(double lat, double lng) {
		// distanceBetween writes the distance in metres into result[0].
		float[] result = new float[1];
		Location.distanceBetween(lat, lng, TASK_LAT, TASK_LNG, result);
		return result[0];
	}

	private List<String> spoken() {
		return shadowOf(app.tts).getSpokenTextList();
	}

	private Notification notification(int id) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(id);
	}

	private boolean gpsSaved() {
		return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isnogps_key", true);
	}

	/**
	 * A GPS fix about 11 metres north of 买面巾纸 is spoken with the distance truncated to whole
	 * metres, and the status view shows that task and location type 61.
	 */
	@Test
	public void aFixNearADueTaskSpeaksItAndShowsTheLog() {
		startLocating();
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.0001, TASK_LNG, 20, 0);
		int metres = (int) metresToTask(TASK_LAT + 0.0001, TASK_LNG);
		assertEquals("本地有你预设的活动，买面巾纸，距离大约，" + metres + "米", spoken().get(0));
		String status = ManActivityTest.text(activity, R.id.status);
		assertTrue(status, status.contains("当前的任务 : 买面巾纸"));
		assertTrue(status, status.contains("类型编码 : 61"));
	}

	/**
	 * Fixes 11 to 20 metres north: the speech count rises to five and stays there. noGps stays
	 * true for the first nine fixes, turns false on the tenth, and that is saved.
	 */
	@Test
	public void speechStopsAfterFiveRemindersAndGpsAfterTen() {
		startLocating();
		for (int i = 1; i <= 10; i++) {
			fixNorthOfTask(10 + i);
			assertEquals(Math.min(i, 5), spoken().size());
			assertEquals(i < 10, app.noGps);
		}
		assertFalse(gpsSaved());
	}

	/**
	 * After six near fixes, with speech already capped at five, a fix near 买尿不湿 is spoken again,
	 * so the cap restarts when the nearest task changes.
	 */
	@Test
	public void aNewNearestTaskIsSpokenAgain() {
		startLocating();
		for (int i = 0; i < 6; i++) {
			fixNorthOfTask(10 + i);
		}
		fix(LocationManager.GPS_PROVIDER, 45.5899, 85.0046, 20, 0);
		assertEquals(6, spoken().size());
		assertTrue(spoken().get(5).contains("买尿不湿"));
	}

	/**
	 * With settts(false), speech is replaced by notification 1, whose sound is the raw ta
	 * resource.
	 */
	@Test
	public void withTtsOffTheReminderIsTheChosenSound() {
		startLocating();
		app.settts(false);
		fixNorthOfTask(20);
		assertTrue(spoken().isEmpty());
		assertEquals(Uri.parse("android.resource://make.progess.everyday.Lifeassistant/" + R.raw.ta),
				notification(1).sound);
	}

	/**
	 * At 1000 metres there is no speech, only notification 1 with the msg sound. With soundtj set
	 * to locationnicety, a fix with accuracy 150 posts nothing and one with accuracy 50 posts;
	 * with sound off nothing is posted. Cancelling between steps lets each check see only the
	 * newest post.
	 */
	@Test
	public void outsideTheBoundTheFixSoundFollowsSoundType() {
		startLocating();
		fixNorthOfTask(1000);
		assertTrue(spoken().isEmpty());
		assertEquals(Uri.parse("android.resource://make.progess.everyday.Lifeassistant/" + R.raw.msg),
				notification(1).sound);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(1);
		app.setsoundtj("locationnicety");
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.01, TASK_LNG, 150, 0);
		assertNull(notification(1));
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.0101, TASK_LNG, 50, 0);
		assertEquals(Uri.parse("android.resource://make.progess.everyday.Lifeassistant/" + R.raw.msg),
				notification(1).sound);
		manager.cancel(1);
		app.setsound(false);
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.0102, TASK_LNG, 50, 0);
		assertNull(notification(1));
	}

	/**
	 * At about 500 m and 5 km/h the interval is 10000 + 10 × distance, about 15 s. At about 513 m
	 * and 30 km/h the base drops to 1000, giving about 6.1 s. At about 11 m the formula gives
	 * about 1.1 s, which is raised to the 2000 ms floor. At 0.5 degrees east, about 39 km, it
	 * passes the 300000 ms cap.
	 */
	@Test
	public void scanIntervalFollowsDistanceAndSpeedWithinTwoSecondsAndFiveMinutes() {
		startLocating();
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.0045, TASK_LNG, 20, 5);
		assertEquals((int) (10000 + 10 * metresToTask(TASK_LAT + 0.0045, TASK_LNG)), app.timeSpan);
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.00461, TASK_LNG, 20, 30);
		assertEquals((int) (1000 + 10 * metresToTask(TASK_LAT + 0.00461, TASK_LNG)), app.timeSpan);
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.0001, TASK_LNG, 20, 30);
		assertEquals(2000, app.timeSpan);
		fix(LocationManager.GPS_PROVIDER, TASK_LAT + 0.0002, TASK_LNG + 0.5, 20, 0);
		assertEquals(300000, app.timeSpan);
	}

	/**
	 * With every task done nothing is due, so a near fix speaks nothing and the interval goes to
	 * its five-minute cap.
	 */
	@Test
	public void withNoDueTaskTheIntervalIsFiveMinutes() {
		startLocating();
		OperateDb db = new OperateDb(app);
		db.execSQL("update mytable set Isdone=1");
		db.close();
		app.setActiveInfos();
		fixNorthOfTask(10);
		assertEquals(300000, app.timeSpan);
		assertTrue(spoken().isEmpty());
	}

	/**
	 * At 4000 m GPS goes off and that is saved, so the next fix comes from the network and reports
	 * type 161. At 1000 m GPS comes back on and is saved.
	 */
	@Test
	public void gpsGoesOffFarFromTasksAndOnNearThemAndIsSaved() {
		startLocating();
		fixNorthOfTask(4000);
		assertFalse(app.noGps);
		assertFalse(gpsSaved());
		fixNorthOfTask(3500);
		assertTrue(ManActivityTest.text(activity, R.id.status).contains("类型编码 : 161"));
		fixNorthOfTask(1000);
		assertTrue(app.noGps);
		assertTrue(gpsSaved());
	}

	/**
	 * In power-save mode the interval set by settimespan survives a 4000 m fix and GPS stays on,
	 * whereas the test above shows that distance turns GPS off in normal mode.
	 */
	@Test
	public void powerSaveModeKeepsIntervalAndGps() {
		startLocating();
		app.setlocModel(true);
		app.settimespan(30000);
		fixNorthOfTask(4000);
		assertEquals(30000, app.timeSpan);
		assertTrue(app.noGps);
	}

	/**
	 * Calls the listener directly with a bare BDLocation carrying only a failure type: 62 sets the
	 * interval to 60000 ms and 167 to 20000 ms. Both turn GPS on, save it and show the code.
	 * setisnogps(false) before each case makes the switch back on visible.
	 */
	@Test
	public void failureCodesTurnGpsOnAndWidenTheInterval() {
		startLocating();
		int[][] cases = { { 62, 60000 }, { 167, 20000 } };
		for (int[] failure : cases) {
			app.setisnogps(false);
			BDLocation location = new BDLocation();
			location.setLocType(failure[0]);
			app.myListener.onReceiveLocation(location);
			assertTrue(app.noGps);
			assertTrue(gpsSaved());
			assertEquals(failure[1], app.timeSpan);
			assertTrue(ManActivityTest.text(activity, R.id.status).contains("类型编码 : " + failure[0]));
		}
	}

	/**
	 * show_notification(true) posts the started text with the loc_on icon, and false replaces it
	 * under the same id with the stopped text.
	 */
	@Test
	public void statusIconTellsStartAndStop() {
		activity = ManActivityTest.start();
		app = activity.app;
		app.show_notification(true);
		assertTrue(notification(STATUS_ID).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
				.startsWith("定位服务已启动 启动时间："));
		assertEquals(R.drawable.loc_on, notification(STATUS_ID).icon);
		app.show_notification(false);
		assertTrue(notification(STATUS_ID).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
				.startsWith("定位服务已停止 停止时间："));
	}
}
