/*
 * Settings screen that copies each changed preference into the Location_app application object and
 * keeps the on-screen summaries current. Turning on start_key, or changing the start or end time
 * while it is on, schedules two repeating alarm broadcasts; turning it off cancels them. Some
 * options constrain each other: location mode disables debug, and tts and debug uncheck each
 * other. Analytics sessions are reported on pause and resume.
 */
package make.progess.everyday.Lifeassistant;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Application object that receives each setting as it changes. It is assigned in onCreate
	 * before the change listener is registered.
	 */
	private Location_app locApp;
	/**
	 * Returned by getRingtonName when a ringtone URI cannot be resolved to a title.
	 */
	public static final String DEFAULT = "default";
	private SharedPreferences prefs;

	private void updateDebugEnabled() {
		// When location mode is on, debug is disabled and unchecked; unchecking writes the
		// preference and so can raise its own change event.
		CheckBoxPreference pref = (CheckBoxPreference) findPreference("debug_key");
		if (this.prefs.getBoolean("locmode_key", false)) {
			pref.setEnabled(false);
			pref.setChecked(false);
		} else {
			pref.setEnabled(true);
		}
	}

	/**
	 * Keys other than these four are ignored. soundtj_key shows its chosen entry as the title
	 * rather than the summary.
	 */
	private void updateSummary(String key) {
		if (key.equals("timespan_key")) {
			ListPreference timespanpref = (ListPreference) findPreference(key);
			timespanpref.setSummary(timespanpref.getEntry());
			return;
		}
		if (key.equals("endpoint_key")) {
			RingtonePreference ringPref = (RingtonePreference) findPreference(key);
			String str = prefs.getString(key, "");
			ringPref.setSummary(getRingtonName(str));
			return;
		}
		if (key.equals("soundtj_key")) {
			ListPreference stjPref = (ListPreference) findPreference(key);
			stjPref.setTitle(stjPref.getEntry());
			return;
		}
		if (key.equals("bound_key")) {
			ListPreference stjPref = (ListPreference) findPreference(key);
			stjPref.setSummary(stjPref.getEntry());
			return;
		}
	}
	private void scheduleAlarms() {
		SharedPreferences mSettings = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Rolls a past end time forward by whole days until it is in the future and stores it
		// back; for example, an end time 30 hours ago becomes 18 hours from now after two
		// additions.
		Long endtime = mSettings.getLong("endtime_key", 0);
		if(endtime<System.currentTimeMillis()) {
			while(endtime<System.currentTimeMillis()){
				endtime += AlarmManager.INTERVAL_DAY;
			}
			SharedPreferences.Editor editor = mSettings.edit();
			editor.putLong("endtime_key", endtime);
			editor.commit();
		}

		Intent startintent = new Intent("make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_STAR");
		startintent.putExtra("startState", 1);
		
		Intent endintent = new Intent("make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_END");
		endintent.putExtra("endState", 1);

		// The request codes 0 and 1 and the two actions must match those used to cancel in
		// onSharedPreferenceChanged, because extras are not part of PendingIntent matching.
		PendingIntent startsender = PendingIntent.getBroadcast(this, 0, startintent, 0);
		PendingIntent endsender = PendingIntent.getBroadcast(this, 1, endintent, 0);
		
		Long startTime = System.currentTimeMillis();
		
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The start broadcast fires immediately and then every 10 minutes (600000 ms); the end
		// broadcast fires at endtime and then daily.
		am.setRepeating(AlarmManager.RTC_WAKEUP, startTime,
				10 * 60 * 1000, startsender);
		am.setRepeating(AlarmManager.RTC_WAKEUP, endtime,
				AlarmManager.INTERVAL_DAY, endsender);
	}

	/**
	 * Formats milliseconds as 24-hour hour and minute in the default time zone; 0 gives the
	 * epoch's local clock time.
	 */
	public static String getStrTime(Long timeStamp) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH时mm分");
		return sdf.format(new Date(timeStamp));
	}
	/**
	 * Returns "" for no ringtone, the media title when the URI query yields a row, and DEFAULT
	 * when there is no row or when the query or cursor throws.
	 */
	public String getRingtonName(String str){
		if (str.equals("")) {
			return "";
		} else {
			try {
				Uri uri = Uri.parse(str);
				Cursor mCursor = getContentResolver().query(uri,
						new String[] { MediaStore.MediaColumns.TITLE }, null,
						null, null);
				try {
					if (mCursor.moveToFirst() && mCursor.getCount() > 0) {
						return mCursor.getString(0);
					}
				} finally {
					mCursor.close();
				}
			} catch (Exception e) {
				return DEFAULT;
			}
		}
		return DEFAULT;
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences must be inflated before findPreference can return the entries used below.
		addPreferencesFromResource(R.xml.preferences);
		this.locApp = ((Location_app) getApplication());
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Summaries are set once here, because after this they change only through
		// onSharedPreferenceChanged.
		this.updateDebugEnabled();
		this.updateSummary("timespan_key");
		this.updateSummary("soundtj_key");
		this.updateSummary("endpoint_key");
		this.updateSummary("bound_key");
		
		TimePreference starttime = (TimePreference) findPreference("starttime_key");
		TimePreference endtime = (TimePreference) findPreference("endtime_key");
		// Stored times are absolute milliseconds; a missing value shows as the formatting of 0.
		starttime.setSummary(getStrTime(prefs.getLong("starttime_key", 0)));
		endtime.setSummary(getStrTime(prefs.getLong("endtime_key", 0)));
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reports each preference click as not handled here.
	 */
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		return false;
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Checking isnogps_key writes that preference, so this handler can run again for that key
		// while this call is still in progress.
		if (key.equals("locmode_key")) {
			this.locApp.setlocModel(sharedPreferences.getBoolean(key, false));
			CheckBoxPreference nogps_key = (CheckBoxPreference) findPreference("isnogps_key");
			nogps_key.setChecked(true);
			this.updateDebugEnabled();
		}
		// Read for every key, because both the start_key branch and the time-change branch need
		// it.
		boolean start = sharedPreferences.getBoolean("start_key", false);
		if (key.equals("start_key")) {
			if(start){
				this.scheduleAlarms();
			} else {
				// Rebuilt with the same actions and request codes as scheduleAlarms, so these
				// match the scheduled alarms and cancel them.
				PendingIntent startsender = PendingIntent.getBroadcast(this, 0, 
						new Intent("make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_STAR"), 0);
				PendingIntent endsender = PendingIntent.getBroadcast(this, 1, 
						new Intent("make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_END"), 0);
				AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
				am.cancel(startsender);
				am.cancel(endsender);
			}
		}
		// Changing either time while the service is enabled reschedules both alarms with the new
		// end time.
		if((key.equals("starttime_key") || key.equals("endtime_key"))
				&& start){
			scheduleAlarms();
		}
		
		if (key.equals("timespan_key")) {
			this.updateSummary("timespan_key");
			// The list value is parsed as an integer; a non-numeric stored value throws
			// NumberFormatException.
			this.locApp.settimespan(Integer.parseInt(sharedPreferences
					.getString(key, "30000")));
		}
		if (key.equals("isnogps_key")) {
			this.locApp.setisnogps(sharedPreferences.getBoolean(key, true));
		}
		if (key.equals("tts_key")) {
			this.locApp.settts(sharedPreferences.getBoolean(key, true));

			// tts and debug exclude each other. Enabling tts unchecks debug, whose change event
			// then clears debug in the application, and a centered toast says that TTS support is
			// required.
			if (sharedPreferences.getBoolean(key, true)) {
				CheckBoxPreference pref = (CheckBoxPreference) findPreference("debug_key");
				pref.setChecked(false);
				String msg="启用此功能需要TTS支持，建议安装三星TTS";
						
				Toast toast = Toast.makeText(this.getApplicationContext(),
						msg, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		if (key.equals("debug_key")) {
			this.locApp.setdebug(sharedPreferences.getBoolean(key, true));
			// Enabling debug unchecks tts in turn; the resulting tts event sees false and so does
			// not touch debug again.
			if (sharedPreferences.getBoolean(key, true)) {
				CheckBoxPreference pref = (CheckBoxPreference) findPreference("tts_key");
				pref.setChecked(false);
			}
		}
		if (key.equals("bound_key")) {
			this.locApp.setbound(Integer.parseInt(sharedPreferences.getString(
					key, "300")));
			this.updateSummary(key);
		}
		if (key.equals("sound_key")) {
			this.locApp.setsound(sharedPreferences.getBoolean(key, true));
		}
		if (key.equals("soundtj_key")) {
			this.updateSummary("soundtj_key");
			this.locApp.setsoundtj(sharedPreferences
					.getString(key, "locationsucc"));
		}
		if (key.equals("endpoint_key")) {
			this.updateSummary("endpoint_key");
			this.locApp.setsound_endpoint(sharedPreferences.getString(key, ""));
		}
		if (key.equals("showico_key")) {
			this.locApp.setico(sharedPreferences.getBoolean(key, true));
			// Hiding the icon cancels the notification; showing it posts the notification again,
			// based on whether the location client is running.
			if (!sharedPreferences.getBoolean(key, true)){
				NotificationManager mNM = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
				// id of the status bar icon notification
				mNM.cancel(R.string.app_name);
			}else {
				this.locApp.show_notification(this.locApp.mLocationClient.isStarted());
			}
		}
		Log.d("Debug", "onSharedPreferenceChanged");
	}
}
