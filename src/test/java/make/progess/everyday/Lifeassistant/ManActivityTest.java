/*
 * Drives ManActivity through its buttons, list taps, context menu, dialogs and activity results.
 * It checks the list rows, status text, location client state, preferences and started intents.
 * The static helpers idle, start, text and click are also used by the other test classes, so a
 * change to them reaches those tests too. Each action is followed by idle so posted UI work has
 * run, and database state is read back through fresh OperateDb connections.
 */
package make.progess.everyday.Lifeassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class ManActivityTest {
	/**
	 * Runs every task already due on the main looper without advancing its clock, so delayed posts
	 * stay queued.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setup takes the activity through create to resume, and idle then runs what those steps
	 * posted, so the list is filled before callers look.
	 */
	static ManActivity start() {
		ManActivity activity = Robolectric.buildActivity(ManActivity.class).setup().get();
		idle();
		return activity;
	}

	static String text(ManActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * performClick calls the view's click listener directly; idle then runs anything that listener
	 * posted.
	 */
	static void click(ManActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Clicks a row by position, passing the position as the id too. Positions refer to the list as
	 * it stands after earlier taps have reordered it.
	 */
	private static void tapRow(ManActivity activity, int position) {
		ListView list = activity.getListView();
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	/**
	 * A long click opens the row's context menu as an alert dialog, and clickOnItem picks by
	 * index. In the tests below, 0 locates on the map, 1 sets the start time, 2 edits and 3
	 * deletes.
	 */
	private static void pickFromContextMenu(ManActivity activity, int row, int item) {
		activity.getListView().getChildAt(row).performLongClick();
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	/**
	 * Acts on whichever dialog opened last, so it must come right after the step that shows the
	 * dialog.
	 */
	private static void pressDialogButton(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	/**
	 * Joins the first column of every row with commas and gives "" when no row matches; each call
	 * opens and closes its own connection.
	 */
	private static String column(ManActivity activity, String sql, String... args) {
		OperateDb db = new OperateDb(activity);
		Cursor cursor = db.query(sql, args);
		StringBuilder out = new StringBuilder();
		while (cursor.moveToNext()) {
			out.append(out.length() > 0 ? "," : "").append(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return out.toString();
	}

	/**
	 * The resource id the button's current drawable was created from, which tells which state
	 * image it shows.
	 */
	private static int imageOf(ManActivity activity, int id) {
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * At start location is off and the list shows three undone tasks in this order, all at the
	 * same address.
	 */
	@Test
	public void startListsTheSampleTasks() {
		ManActivity activity = start();
		assertEquals("定位服务未启动", text(activity, R.id.status));
		assertEquals("开始定位", text(activity, R.id.floorButton4));
		ListView list = activity.getListView();
		assertEquals(3, list.getChildCount());
		String[] todos = { "买面巾纸", "买尿不湿", "开会" };
		for (int i = 0; i < 3; i++) {
			TextView todo = list.getChildAt(i).findViewById(R.id.todo);
			TextView isdone = list.getChildAt(i).findViewById(R.id.isdone);
			TextView address = list.getChildAt(i).findViewById(R.id.address);
			assertEquals(todos[i], todo.getText().toString());
			assertEquals("克拉玛依金龙镇", address.getText().toString());
			assertEquals("未完成事项", isdone.getText().toString());
		}
	}

	/**
	 * Tapping a row marks its task done. Tapping row 0 three times marks all three, because a done
	 * task moves below the undone ones, as row 2 in the next test shows. Location keeps running
	 * while any task is due and stops with the last.
	 */
	@Test
	public void tappingEveryRowMarksThemDoneAndStopsLocation() {
		ManActivity activity = start();
		click(activity, R.id.floorButton4);
		assertTrue(activity.locationClient.isStarted());
		tapRow(activity, 0);
		assertEquals("1,0,0", column(activity, "select Isdone from mytable order by _id"));
		assertTrue(activity.locationClient.isStarted());
		tapRow(activity, 0);
		tapRow(activity, 0);
		assertEquals("1,1,1", column(activity, "select Isdone from mytable order by _id"));
		assertFalse(activity.locationClient.isStarted());
		assertEquals("开始定位", text(activity, R.id.floorButton4));
		assertEquals("定位服务未启动", text(activity, R.id.status));
		TextView isdone = activity.getListView().getChildAt(0).findViewById(R.id.isdone);
		assertEquals("已完成事项", isdone.getText().toString());
	}

	/**
	 * After one tap, row 0 is still an undone task shown in green and row 2 is the done one in
	 * black; row backgrounds alternate by position.
	 */
	@Test
	public void rowsShowTheirStateInColourAndAlternateBackgrounds() {
		ManActivity activity = start();
		tapRow(activity, 0);
		ListView list = activity.getListView();
		TextView undone = list.getChildAt(0).findViewById(R.id.isdone);
		TextView done = list.getChildAt(2).findViewById(R.id.isdone);
		assertEquals(Color.parseColor("#ff87aa14"), undone.getCurrentTextColor());
		assertEquals("已完成事项", done.getText().toString());
		assertEquals(Color.BLACK, done.getCurrentTextColor());
		assertEquals(R.drawable.list_background, shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.list_background_, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
	}

	/**
	 * Items 0 and 2 both open BmapActivity with the row's task id, under the "location" and
	 * "edit_active" extras respectively.
	 */
	@Test
	public void contextMenuLocatesAndEditsTheRowsTask() {
		ManActivity activity = start();
		long id = activity.activeInfos.get(1).get_id();
		pickFromContextMenu(activity, 1, 0);
		Intent locate = shadowOf(activity).getNextStartedActivity();
		assertEquals(BmapActivity.class.getName(), locate.getComponent().getClassName());
		assertEquals(id, locate.getLongExtra("location", -1));
		pickFromContextMenu(activity, 1, 2);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(BmapActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(id, edit.getLongExtra("edit_active", -1));
	}

	/**
	 * Item 1 opens a date picker and then a time picker. Months are zero-based, so
	 * updateDate(2030, 0, 5) is 5 January, stored as 2030-01-05 08:05, and the app's list then
	 * holds that task first.
	 */
	@Test
	public void contextMenuSetsTheStartTimeOfTheRowsTask() {
		ManActivity activity = start();
		long id = activity.activeInfos.get(2).get_id();
		pickFromContextMenu(activity, 2, 1);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 5);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(8, 5);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("2030-01-05 08:05", column(activity, "select Date from mytable where _id=?", String.valueOf(id)));
		assertEquals("2030-01-05 08:05", activity.app.getActiveInfos().get(0).getdate());
	}

	/**
	 * Cancelling the delete dialog keeps all three rows, and confirming removes the row from the
	 * table and the list. Location runs until the last task is deleted, then stops and the button
	 * label resets.
	 */
	@Test
	public void contextMenuDeletesTheRowAfterAskingAndStopsLocationWithTheLast() {
		ManActivity activity = start();
		click(activity, R.id.floorButton4);
		long id = activity.activeInfos.get(0).get_id();
		pickFromContextMenu(activity, 0, 3);
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, activity.activeInfos.size());
		pickFromContextMenu(activity, 0, 3);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", column(activity, "select _id from mytable where _id=?", String.valueOf(id)));
		assertEquals(2, activity.getListView().getChildCount());
		assertTrue(activity.locationClient.isStarted());
		pickFromContextMenu(activity, 0, 3);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		pickFromContextMenu(activity, 0, 3);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, activity.getListView().getChildCount());
		assertFalse(activity.locationClient.isStarted());
		assertEquals("开始定位", text(activity, R.id.floorButton4));
	}

	/**
	 * Starting shows how many tasks are running, and stopping restores the idle status and label.
	 */
	@Test
	public void locationButtonStartsAndStopsTheClient() {
		ManActivity activity = start();
		click(activity, R.id.floorButton4);
		assertTrue(activity.locationClient.isStarted());
		assertEquals("停止定位", text(activity, R.id.floorButton4));
		assertEquals("共有3件定位活动事项正在运行", text(activity, R.id.status));
		click(activity, R.id.floorButton4);
		assertFalse(activity.locationClient.isStarted());
		assertEquals("开始定位", text(activity, R.id.floorButton4));
		assertEquals("定位服务未启动", text(activity, R.id.status));
	}

	/**
	 * The far-future date and the done flag each exclude one task, which leaves one counted.
	 */
	@Test
	public void onlyUndoneTasksWhoseTimeHasComeAreCounted() {
		ManActivity activity = start();
		OperateDb db = new OperateDb(activity);
		db.getWritableDatabase().execSQL("update mytable set Date=? where Todo=?", new Object[] { "2999-01-01 00:00", "开会" });
		db.getWritableDatabase().execSQL("update mytable set Isdone=? where Todo=?", new Object[] { 1, "买尿不湿" });
		db.close();
		click(activity, R.id.floorButton4);
		assertEquals("共有1件定位活动事项正在运行", text(activity, R.id.status));
	}

	/**
	 * With every task done, start refuses: the client stays stopped, and both the status and a
	 * toast report no tasks.
	 */
	@Test
	public void locationButtonRefusesWithNoDueTask() {
		ManActivity activity = start();
		OperateDb db = new OperateDb(activity);
		db.execSQL("update mytable set Isdone=1");
		db.close();
		click(activity, R.id.floorButton4);
		assertFalse(activity.locationClient.isStarted());
		assertEquals("没有活动事项", text(activity, R.id.status));
		assertEquals("开始定位", text(activity, R.id.floorButton4));
		assertEquals("服务未启动:没有活动事项", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The sound button switches the sound and TTS settings off and on together, in the preferences
	 * and in the app's fields, and swaps its image. The GPS button does the same for isnogps_key
	 * and noGps.
	 */
	@Test
	public void soundAndGpsButtonsFlipTheirSettings() {
		ManActivity activity = start();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals(R.drawable.sound_btn_pos, imageOf(activity, R.id.img_sound_ib));
		click(activity, R.id.img_sound_ib);
		assertFalse(prefs.getBoolean("sound_key", true));
		assertFalse(prefs.getBoolean("tts_key", true));
		assertFalse(activity.app.soundEnabled);
		assertFalse(activity.app.ttsEnabled);
		assertEquals(R.drawable.sound_btn_neg, imageOf(activity, R.id.img_sound_ib));
		click(activity, R.id.img_sound_ib);
		assertTrue(prefs.getBoolean("sound_key", false) && prefs.getBoolean("tts_key", false));
		assertTrue(activity.app.soundEnabled && activity.app.ttsEnabled);

		assertEquals(R.drawable.navi_btn_pos, imageOf(activity, R.id.isnogps_ib));
		click(activity, R.id.isnogps_ib);
		assertFalse(prefs.getBoolean("isnogps_key", true));
		assertFalse(activity.app.noGps);
		assertEquals(R.drawable.navi_btn_neg, imageOf(activity, R.id.isnogps_ib));
	}

	/**
	 * Both the whole-map text and its image open the map with no extras and show the progress
	 * dialog. floorButton1 adds quick=true and floorButton3 adds Add_Active=YES.
	 */
	@Test
	public void mapButtonsOpenTheMapScreen() {
		ManActivity activity = start();
		int[] wholeMap = { R.id.wholemap, R.id.wholemap_img };
		for (int id : wholeMap) {
			click(activity, id);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(BmapActivity.class.getName(), intent.getComponent().getClassName());
			assertNull(intent.getExtras());
			assertTrue(activity.progressDialog.isShowing());
		}
		click(activity, R.id.floorButton1);
		Intent quick = shadowOf(activity).getNextStartedActivity();
		assertEquals(BmapActivity.class.getName(), quick.getComponent().getClassName());
		assertTrue(quick.getBooleanExtra("quick", false));
		click(activity, R.id.floorButton3);
		assertEquals("YES", shadowOf(activity).getNextStartedActivity().getStringExtra("Add_Active"));
	}

	/**
	 * The feedback dialog's view is the EditText itself; confirming writes its text plus a newline
	 * to feedback.txt in the app's files directory.
	 */
	@Test
	public void settingsHelpAndFeedbackButtons() throws Exception {
		ManActivity activity = start();
		click(activity, R.id.floorButton2);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(activity, R.id.floorButton5);
		assertEquals(HelpWebView.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(activity, R.id.floorButton6);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("地图加载太慢");
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		File feedback = new File(activity.getFilesDir(), "feedback.txt");
		assertEquals("地图加载太慢\n", new String(Files.readAllBytes(feedback.toPath()), "UTF-8"));
	}

	/**
	 * Back opens an exit dialog. The negative and neutral buttons both leave the screen open with
	 * location running; only the positive one finishes and stops the app's location client.
	 */
	@Test
	public void backKeyAsksThenExitsAndStopsLocation() {
		ManActivity activity = start();
		click(activity, R.id.floorButton4);
		activity.onBackPressed();
		idle();
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		idle();
		pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(activity.isFinishing());
		assertTrue(activity.locationClient.isStarted());
		activity.onBackPressed();
		idle();
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertFalse(activity.app.mLocationClient.isStarted());
	}

	/**
	 * Starting the screen fires a for-result check of TTS data; reporting missing data must bring
	 * a toast and start the install-data screen.
	 */
	@Test
	public void missingTtsDataOpensItsInstallScreen() {
		ManActivity activity = start();
		Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("TTS中文语音引擎不可用"));
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void ttsDataPresentOpensNothing() {
		ManActivity activity = start();
		Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		idle();
		// Drains every remaining started intent to make sure none of them asks to install TTS
		// data.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			assertFalse(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA.equals(started.getAction()));
		}
		assertNull(ShadowToast.getLatestToast());
	}
}
