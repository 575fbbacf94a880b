/*
 * On boot, if the "start_key" preference is true, moves the saved end time forward by whole days
 * until it lies in the future and saves it. It then schedules two repeating wakeup broadcasts: a
 * start action every ten minutes beginning now, and an end action once a day from the end time. A
 * short toast confirms the setup.
 */
package make.progess.everyday.Lifeassistant;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class BootReceiver extends BroadcastReceiver {
	private Context context ;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this.context);
		Long endtime = prefs.getLong("endtime_key", 0);
		if (prefs.getBoolean("start_key", false)){	
			if (endtime < System.currentTimeMillis()){ 
				// Adding whole days keeps the time of day. For example, an end time two and a half
				// days in the past ends up half a day ahead.
				while (endtime < System.currentTimeMillis())
				{
					endtime = endtime + AlarmManager.INTERVAL_DAY;
				}
				prefs.edit().putLong("endtime_key", endtime).commit();
				}
            
			Intent i = new Intent("make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_STAR");
			i.putExtra("startState", 1);
			// Request codes 0 and 1 keep the start and end PendingIntents distinct, so registering
			// the second alarm does not replace the first.
			PendingIntent pendings=PendingIntent.getBroadcast(this.context, 0, i, 0);
			AlarmManager alarmM=(AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
			alarmM.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 600000, pendings);
			
			i = new Intent("make.progess.everyday.Lifeassistant.ALARM_LOCSERVICE_END");
			i.putExtra("endState", 1);
			pendings = PendingIntent.getBroadcast(this.context, 1, i, 0);
			alarmM.setRepeating(AlarmManager.RTC_WAKEUP, endtime, AlarmManager.INTERVAL_DAY, pendings);		
			
            Toast.makeText(this.context, "自动完成定位服务设置", Toast.LENGTH_SHORT).show();
		}
	}
}
