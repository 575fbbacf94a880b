/*
 * Drives BmapActivity under Robolectric in each way it is opened: with the "Add_Active",
 * "edit_active" or "location" extra, or with none. The tests check what the map centres on, which
 * overlays it carries, what it toasts and what it writes to mytable. Each test opens a fresh
 * activity, then feeds it taps, button clicks, menu-grid choices and simulated fixes, flushing the
 * main looper after every step so that posted work has run. The helpers read state back: projected
 * pixels for centring, the overlay list, and rows from the database or the app's task list.
 */
package make.progess.everyday.Lifeassistant;

import static make.progess.everyday.Lifeassistant.ManActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.PoiOverlay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The map screen, opened as ManActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class BmapActivityTest {
	/**
	 * The stored point of the task 买面巾纸, in microdegrees; opening the map on that task centres
	 * here.
	 */
	private static final GeoPoint FIRST_TASK = new GeoPoint(45588865, 84997263);
	/**
	 * The point the map centres on when it is opened with no extras while the three starting tasks
	 * exist.
	 */
	private static final GeoPoint LAST_TASK = new GeoPoint(45585711, 85002616);

	/**
	 * setup runs the activity through create, start and resume; the idle afterwards runs whatever
	 * it posted to the main looper, so callers get a settled screen.
	 */
	private static BmapActivity open(Intent extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmapActivity.class).putExtras(extras);
		BmapActivity activity = Robolectric.buildActivity(BmapActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	private static long idOf(BmapActivity activity, String todo) {
		for (ActiveInfo info : activity.app.getActiveInfos()) {
			if (info.getTodo().equals(todo)) {
				return info.get_id();
			}
		}
		return -1;
	}

	/**
	 * Sends a down and an up at the same pixel, 50 ms apart, with no move between them, so the map
	 * sees a tap rather than a drag.
	 */
	private static void tap(View view, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Robolectric keeps no window focus: the shadow is told which view holds it, as the platform would. */
	private static void click(BmapActivity activity, int id) {
		View focused = activity.getWindow().getDecorView().findFocus();
		shadowOf(activity).setCurrentFocus(focused != null ? focused : activity.searchEdit);
		activity.findViewById(id).performClick();
		idle();
	}

	private static void fix(BmapActivity activity, double lat, double lng) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		// Advancing the main looper five seconds before the fix is stamped runs any delayed work
		// and gives successive fixes in one test increasing elapsed-realtime times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// The shadow LocationManager delivers this fix to the listeners the activity registered
		// with the platform location service.
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		idle();
	}

	/** The point a fix becomes, as MapLocationListener makes it. */
	private static GeoPoint point(double lat, double lng) {
		// This is a truncating cast, not rounding: a point one microdegree off could project to a
		// different pixel and fail centredOn's exact match.
		return new GeoPoint((int) (lat * 1000000D), (int) (lng * 1000000D));
	}

	private static void menu(BmapActivity activity, int item) {
		// The menu key down and up on the decor view open the grid dialog, and the item is then
		// clicked by position, with the position passed as its id too. In these tests item 0
		// toggles following, 1 centres on the last fix, 2 returns to the tasks, 3 enters point
		// picking and 5 closes the screen.
		activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		idle();
		assertTrue(activity.dialog.isShowing());
		activity.gridView.performItemClick(activity.gridView.getChildAt(item), item, item);
		idle();
		assertFalse(activity.dialog.isShowing());
	}

	private static boolean centredOn(BmapActivity activity, GeoPoint point) {
		// Centred means exactly half the map's width and height, using integer division, so a
		// 481-pixel-wide map has its centre at x 240.
		Point pixel = activity.mapView.getProjection().toPixels(point, null);
		return pixel.x == activity.mapView.getWidth() / 2 && pixel.y == activity.mapView.getHeight() / 2;
	}

	/**
	 * The check uses isInstance, so subclasses of kind also count.
	 */
	private static boolean hasOverlay(BmapActivity activity, Class<?> kind) {
		for (Overlay overlay : activity.mapView.getOverlays()) {
			if (kind.isInstance(overlay)) {
				return true;
			}
		}
		return false;
	}

	private static String row(BmapActivity activity, long id) {
		OperateDb db = new OperateDb(activity);
		Cursor cursor = db.query("select Todo,Address,Lat,Lng,Isdone from mytable where _id=?", new String[] { String.valueOf(id) });
		String row = cursor.moveToFirst() ? cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getInt(2)
				+ "|" + cursor.getInt(3) + "|" + cursor.getInt(4) : null;
		cursor.close();
		db.close();
		return row;
	}

	/**
	 * In add mode a tap drops a MyOverLay marker, fills the address from the lookup and toasts the
	 * longitude, then the latitude, in degrees. Saving then adds a fourth task whose row holds the
	 * point in microdegrees with Isdone 0, and savedId records the new id as text.
	 */
	@Test
	public void addPicksAPointOnTheMapAndSavesANewTask() {
		BmapActivity activity = open(new Intent().putExtra("Add_Active", "YES"));
		tap(activity.mapView, 100, 100);
		assertTrue(hasOverlay(activity, MyOverLay.class));
		assertEquals("克拉玛依区金龙路12号", activity.addressEdit.getText().toString());
		GeoPoint picked = activity.selectedPoint;
		assertEquals("您点击的地方经度为：" + picked.getLongitudeE6() / 1E6 + ",纬度为：" + picked.getLatitudeE6() / 1E6,
				ShadowToast.getTextOfLatestToast());
		activity.todoEdit.setText("买牛奶");
		click(activity, R.id.save_active_btn);
		assertEquals("成功新增活动事项", ShadowToast.getTextOfLatestToast());
		long id = idOf(activity, "买牛奶");
		assertEquals(4, activity.app.getActiveInfos().size());
		assertEquals("买牛奶|克拉玛依区金龙路12号|" + picked.getLatitudeE6() + "|" + picked.getLongitudeE6() + "|0",
				row(activity, id));
		assertEquals(String.valueOf(id), activity.savedId);
	}

	/**
	 * The first open, with no extras, only looks up the task's id. Edit mode then fills the form
	 * from the task and centres on its stored point, and saving after a new tap rewrites that same
	 * row, so the count stays at three.
	 */
	@Test
	public void editSavesOverTheEditedRow() {
		long id = idOf(open(new Intent()), "买尿不湿");
		BmapActivity activity = open(new Intent().putExtra("edit_active", id));
		assertEquals("买尿不湿", activity.todoEdit.getText().toString());
		assertEquals("克拉玛依金龙镇", activity.addressEdit.getText().toString());
		assertTrue(centredOn(activity, new GeoPoint(45589799, 85004584)));
		tap(activity.mapView, 200, 300);
		activity.todoEdit.setText("买尿不湿和奶粉");
		click(activity, R.id.save_active_btn);
		assertEquals("成功更新活动事项", ShadowToast.getTextOfLatestToast());
		assertEquals(3, activity.app.getActiveInfos().size());
		GeoPoint picked = activity.selectedPoint;
		assertEquals("买尿不湿和奶粉|" + activity.addressEdit.getText() + "|" + picked.getLatitudeE6() + "|"
				+ picked.getLongitudeE6() + "|0", row(activity, id));
	}

	/**
	 * Without a tap no point is picked, so saving only shows a toast and the task count stays at
	 * three.
	 */
	@Test
	public void savingWithNoPointPickedSavesNothing() {
		BmapActivity activity = open(new Intent().putExtra("Add_Active", "YES"));
		activity.todoEdit.setText("买牛奶");
		click(activity, R.id.save_active_btn);
		assertEquals("需要在屏幕上选定活动事项位置", ShadowToast.getTextOfLatestToast());
		assertEquals(3, activity.app.getActiveInfos().size());
	}

	/**
	 * After saving, the map is moved away to FIRST_TASK; return must bring it back to the saved
	 * point, reset the panels and finish with RESULT_OK.
	 */
	@Test
	public void returnShowsTheSavedTaskAndCloses() {
		BmapActivity activity = open(new Intent().putExtra("Add_Active", "YES"));
		tap(activity.mapView, 60, 400);
		activity.todoEdit.setText("取快递");
		click(activity, R.id.save_active_btn);
		GeoPoint saved = activity.selectedPoint;
		activity.centerMap(FIRST_TASK);
		click(activity, R.id.return_btn);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(centredOn(activity, saved));
		assertEquals(View.VISIBLE, activity.searchPanel.getVisibility());
		assertEquals(View.GONE, activity.resultPanel.getVisibility());
	}

	/**
	 * Clear removes only the picked-point marker; the CustomItemizedOverlay holding the task
	 * markers stays.
	 */
	@Test
	public void clearDropsThePickedMarkerAndCloseFinishes() {
		BmapActivity activity = open(new Intent().putExtra("Add_Active", "YES"));
		tap(activity.mapView, 100, 100);
		click(activity, R.id.clear_btn);
		assertFalse(hasOverlay(activity, MyOverLay.class));
		assertTrue(hasOverlay(activity, CustomItemizedOverlay.class));
		click(activity, R.id.close_btn);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/**
	 * The task markers are the first overlay, one item per task, with 买面巾纸 first. Tapping five
	 * pixels above LAST_TASK's projected pixel brings up that marker's address toast.
	 */
	@Test
	public void tasksAreMarkedAndCentredOnTheChosenOne() {
		BmapActivity whole = open(new Intent());
		assertTrue(centredOn(whole, LAST_TASK));
		long id = idOf(whole, "买面巾纸");
		BmapActivity activity = open(new Intent().putExtra("location", id));
		assertTrue(centredOn(activity, FIRST_TASK));
		CustomItemizedOverlay markers = (CustomItemizedOverlay) activity.mapView.getOverlays().get(0);
		assertEquals(3, markers.size());
		assertEquals("买面巾纸", markers.getItem(0).getTitle());
		Point pixel = activity.mapView.getProjection().toPixels(LAST_TASK, null);
		tap(activity.mapView, pixel.x, pixel.y - 5);
		assertEquals("地址位置信息:克拉玛依金龙镇", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The fix comes before the search because search refuses without one. A match adds a
	 * PoiOverlay, centres on a result and closes the progress spinner.
	 */
	@Test
	public void searchFindsListedPlacesNearTheFix() {
		BmapActivity activity = open(new Intent());
		fix(activity, 45.5887, 84.9990);
		activity.searchEdit.setText("金龙镇");
		click(activity, R.id.search_btn);
		assertEquals("在5公里半径范围内找到5个结果", ShadowToast.getTextOfLatestToast());
		assertTrue(hasOverlay(activity, PoiOverlay.class));
		assertTrue(centredOn(activity, new GeoPoint(45589200, 84998100)));
		assertFalse(activity.progressDialog.isShowing());
	}

	/**
	 * Each refusal has its own toast: no fix yet, then a fix but no match for the keyword, then an
	 * empty keyword. A failed search must also close the spinner.
	 */
	@Test
	public void searchRefusesWithoutAMatchAKeywordOrAFix() {
		BmapActivity activity = open(new Intent());
		activity.searchEdit.setText("医院");
		click(activity, R.id.search_btn);
		assertEquals("无法获得本地定位，请稍后再试", ShadowToast.getTextOfLatestToast());
		fix(activity, 45.5887, 84.9990);
		click(activity, R.id.search_btn);
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.progressDialog.isShowing());
		activity.searchEdit.setText("");
		click(activity, R.id.search_btn);
		assertEquals("请输入名称关键字查询", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Calls the search listener directly with a null result and a non-zero error code, as a failed
	 * reverse lookup arrives, and expects the spinner to be dismissed.
	 */
	@Test
	public void aFailedAddressLookupClosesTheSpinner() {
		BmapActivity activity = open(new Intent().putExtra("Add_Active", "YES"));
		activity.progressDialog.show();
		new MapSearchListener(activity).onGetAddrResult(null, 100);
		assertFalse(activity.progressDialog.isShowing());
	}

	/**
	 * While tasks exist and following is off, a fix alone leaves the map on LAST_TASK. Item 1 then
	 * centres on the fix, item 2 goes back to the tasks, and item 0 turns following on so the next
	 * fix moves the map. Item 3 turns following off and enables point picking, and item 5
	 * finishes.
	 */
	@Test
	public void menuGridFollowsLocatesShowsPlacesAddsAndCloses() {
		BmapActivity activity = open(new Intent());
		menu(activity, 1);
		assertEquals("无法获得本地定位，请稍后再试", ShadowToast.getTextOfLatestToast());
		fix(activity, 45.5900, 85.0100);
		assertTrue(centredOn(activity, LAST_TASK));
		menu(activity, 1);
		assertTrue(centredOn(activity, point(45.5900, 85.0100)));
		menu(activity, 2);
		assertTrue(centredOn(activity, LAST_TASK));
		menu(activity, 0);
		fix(activity, 45.5910, 85.0110);
		assertTrue(centredOn(activity, point(45.5910, 85.0110)));
		menu(activity, 3);
		assertFalse(activity.followLocation);
		assertEquals(View.VISIBLE, activity.resultPanel.getVisibility());
		tap(activity.mapView, 100, 100);
		assertTrue(hasOverlay(activity, MyOverLay.class));
		menu(activity, 5);
		assertTrue(activity.isFinishing());
	}

	/**
	 * In add mode, turning following on also leaves add mode and hides the result, main and tip
	 * panels; turning it off again shows the main, search and tip panels.
	 */
	@Test
	public void followToggleHidesThePanelsThenShowsThem() {
		BmapActivity activity = open(new Intent().putExtra("Add_Active", "YES"));
		menu(activity, 0);
		assertTrue(activity.followLocation);
		assertFalse(activity.adding);
		assertEquals(View.GONE, activity.resultPanel.getVisibility());
		assertEquals(View.GONE, activity.mainPanel.getVisibility());
		assertEquals(View.GONE, activity.tipPanel.getVisibility());
		menu(activity, 0);
		assertFalse(activity.followLocation);
		assertEquals(View.VISIBLE, activity.mainPanel.getVisibility());
		assertEquals(View.VISIBLE, activity.searchPanel.getVisibility());
		assertEquals(View.VISIBLE, activity.tipPanel.getVisibility());
	}

	/**
	 * With no extras a tap places no marker until the tip view is clicked. Relocate toasts until a
	 * fix exists, then centres on it.
	 */
	@Test
	public void tipEntersPointPickingAndRelocateCentresOnTheFix() {
		BmapActivity activity = open(new Intent());
		tap(activity.mapView, 100, 100);
		assertFalse(hasOverlay(activity, MyOverLay.class));
		click(activity, R.id.TextView_back);
		assertEquals(View.VISIBLE, activity.resultPanel.getVisibility());
		tap(activity.mapView, 100, 100);
		assertTrue(hasOverlay(activity, MyOverLay.class));
		click(activity, R.id.relocate_btn);
		assertEquals("无法获得本地定位，请稍后再试", ShadowToast.getTextOfLatestToast());
		fix(activity, 45.5900, 85.0100);
		click(activity, R.id.relocate_btn);
		assertTrue(centredOn(activity, point(45.5900, 85.0100)));
	}

	/**
	 * Emptying mytable and reloading the app's list with setActiveInfos before opening leaves no
	 * task to centre on, so here a plain fix does recentre the map, unlike in the menu-grid test.
	 */
	@Test
	public void withNoTasksFixesMoveTheMap() {
		OperateDb db = new OperateDb(RuntimeEnvironment.getApplication());
		db.execSQL("delete from mytable");
		db.close();
		((Location_app) RuntimeEnvironment.getApplication()).setActiveInfos();
		BmapActivity activity = open(new Intent());
		fix(activity, 45.5900, 85.0100);
		assertTrue(centredOn(activity, point(45.5900, 85.0100)));
	}
}
