package make.progess.everyday.Lifeassistant;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.baidu.location.LocationClient;

/**
 * 按设定的时间段自动启动或关闭定位服务
 *
 */
public class Locservice_manage extends Activity{
	private LocationClient locationClient = null;
	private Location_app app;
	
   /**
    * Started with loc_stat. When true, it starts the client inside the daily window if valid tasks
    * exist; when false, it stops the client.
    */
   @SuppressWarnings("deprecation")
	protected void onCreate(Bundle instanceState){
		 super.onCreate(instanceState);
	        setContentView(R.layout.locservice_managepage);
	        
	        SharedPreferences prefs;
	        prefs = PreferenceManager.getDefaultSharedPreferences(this);
	        app =(Location_app)this.getApplication();
	        locationClient = app.mLocationClient;
	        Boolean thestat = getIntent().getBooleanExtra("loc_stat", true);	
	        if (thestat) {
	        	Time myTime = new Time("GMT+8");//时间类
	        	myTime.setToNow();
	        	int mtm = myTime.minute;
	        	int mth = myTime.hour;
	        	myTime.set(prefs.getLong("starttime_key", 0));
	        	int stm = myTime.minute;
	        	int sth = myTime.hour;
	        	myTime.set(prefs.getLong("endtime_key", 0));
	        	int etm = myTime.minute;
	        	int eth = myTime.hour;
	        	// Only the hour and minute of the stored times count. If the end hour is before
	        	// the start hour, 24 is added so the window crosses midnight; 22:00 to 06:00 gives
	        	// eth 30, and 23:15 matches; an hour before the start hour then counts as the next
	        	// day's, so 02:00 is taken as 26 and matches too.
	        	if (eth < sth) {eth = eth + 24; if (mth < sth) {mth = mth + 24;}}
	        	if ((mth > sth && mth < eth)||(mth == sth && mtm >= stm)||(mth == eth && mtm < etm))
	        	{
	        	OperateDb myl = new OperateDb(this);
	        	int acum = myl.getValidActiveNum();
	        	myl.close();
	            // isStarted prevents a second start, and the notification reflects the new state.
	            if (acum > 0 && !locationClient.isStarted()) {
            	locationClient.start();
            	app.show_notification(true);
	            }
	        	}
	        } else if (!getIntent().getBooleanExtra("loc_stat", true)){
	        	if (locationClient.isStarted()) {
                locationClient.stop();
                app.show_notification(false);
	        	}
		}
	}
   
   protected void onDestroy() {
       super.onDestroy();
   }
   
   @SuppressWarnings("deprecation")
	protected void onResume() {
		// Finishes at once, so this screen only does the start or stop step and never stays shown.
		this.finish();
		super.onResume();
	}	

}
