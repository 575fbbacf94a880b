/*
 * Application-wide state for a location reminder service. onCreate loads the task list from the
 * database, starts TTS, registers the location listener and reads preferences for scan interval,
 * GPS use, reminder radius and sounds. Each fix goes to MyLocationListenner, which keeps the last
 * few distinct positions and finds the nearest due, unfinished task. It then retunes the scan
 * interval and GPS flag and speaks or plays a sound when within the bound. Settings setters update
 * the fields, and the interval and GPS setters push a new LocationClientOption through
 * set_locoption.
 */
package make.progess.everyday.Lifeassistant;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.GeoPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Location_app extends Application implements TextToSpeech.OnInitListener{
	public LocationClient mLocationClient = null;
	/**
	 * The listener is built in a field initializer and keeps this application as its owner, so it
	 * reads and writes the fields below directly.
	 */
	public Location_app.MyLocationListenner myListener = new Location_app.MyLocationListenner(this);
	private String message;
	TextView logView;
	StringBuffer logBuffer;
	//用来出语音提示
	TextToSpeech tts;
	/**
	 * speakCount counts reminders for the current task. bound is the reminder radius in metres,
	 * compared with distanceBetween results. timeSpan is the scan interval in milliseconds.
	 */
	int speakCount = 1, bound, timeSpan;
	/**
	 * noGps is passed unchanged to setOpenGps, so true means GPS is opened.
	 */
	Boolean debugMode , locMode, soundEnabled, ttsEnabled, noGps;
	SharedPreferences prefs;
	/**
	 * Id of the task last reminded about; when the nearest task differs, speakCount restarts at 1.
	 */
	long lastActiveId = 0;
	String soundType;
	private String soundEndpoint;
	private Boolean showIcon;

	public String tag = "Debug";
	
	/**
	 * Filled by setActiveInfos and scanned by findNearestActive on every fix.
	 */
	private List<ActiveInfo> activeInfos = new ArrayList<ActiveInfo>();
	/**
	 * Holds at most the four most recent distinct positions, oldest first.
	 */
	List<MylocInfo> mylocInfos = new ArrayList<MylocInfo>();
	
	public void onInit(int status) {	
	}
	
	/**
	 * Result of findNearestActive; a distance of 0 means no due, unfinished task was found.
	 */
	public class Currenactiv{
		long activeId;
		float distance;
		String todo;
		public Currenactiv() {
			super();
			todo = "";
		}
		
	}
	
	@Override  
    public void onConfigurationChanged(Configuration newConfig) {  
        super.onConfigurationChanged(newConfig);  
        Log.d(tag,"Location_app for onConfigurationChanged");
    }

	@Override
	public void onCreate(){
		// The task list is loaded before the location client exists, so the first fix already has
		// tasks to compare against.
		setActiveInfos();
		
	    tts = new TextToSpeech(this,this);

	 // The client must exist before set_locoption runs at the end of onCreate, because that method
	 // configures it.
	 mLocationClient = new LocationClient(this);     
	 mLocationClient.registerLocationListener( myListener );  
	 
	 prefs= PreferenceManager.getDefaultSharedPreferences(this);
	 locMode = prefs.getBoolean("locmode_key", false);
	 // The bound is stored as a string preference; a non-numeric value makes parseInt throw.
	 bound = Integer.parseInt(prefs.getString("bound_key", "300"));
	 ttsEnabled = prefs.getBoolean("tts_key", true);
	 debugMode = prefs.getBoolean("debug_key", false);
	 noGps = prefs.getBoolean("isnogps_key", true);
	 // When locMode is false, scanning starts at 1000 ms and the GPS flag is forced true and
	 // saved; the listener then adjusts both on each fix. When locMode is true, the interval comes
	 // from preferences (default 30000 ms).
	 if (!locMode){
		 timeSpan = 1000; //定位扫描间隔
		 if (!noGps) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isnogps_key", true);
			editor.commit();
			noGps = true;
		 }}else
		 {
			timeSpan = Integer.parseInt(prefs.getString("timespan_key", "30000")); //定位扫描间隔
		 }
	 soundEnabled = prefs.getBoolean("sound_key", true);
	 showIcon = prefs.getBoolean("showico_key", true);
	 soundType = prefs.getString("soundtj_key", "locationsucc");
	 // The default sound is the bundled raw resource ta, addressed by its android.resource URI.
	 soundEndpoint = prefs.getString("endpoint_key", "android.resource://make.progess.everyday.Lifeassistant/"+R.raw.ta);
	 set_locoption();
	 Log.d(tag,"Location_app for onCreate");
	}
	
    @Override
    public void onLowMemory(){
    	super.onLowMemory();	
    	NotificationManager notificationm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // R.string.app_name is the same id show_notification posts under, so this removes the
        // ongoing status icon.
        notificationm.cancel(R.string.app_name);
        Log.d(tag,"Location_app for onLowMemory");
    }
    
    @Override
    public void onTerminate(){
    	super.onTerminate();
    	NotificationManager notificationm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationm.cancel(R.string.app_name);
    }
	
    public List<ActiveInfo> getActiveInfos() {
		return activeInfos;
	}
    public List<MylocInfo> getmylocInfos() {
		return mylocInfos;
	}
    
    //从数据库读取活动列表，游标用完后关闭
    public void setActiveInfos() {
    	// Clearing first lets the list be reloaded without duplicating tasks.
    	this.activeInfos.clear();
		OperateDb mylite = new OperateDb(this);
		// Unfinished tasks (Isdone 0) come first, newest date first. The task text is cut to 12
		// characters for display and speech. Lat and Lng are read as integers and later used as
		// microdegree GeoPoint coordinates.
		String sql="SELECT _id,substr(Todo,1,12) Todo,Address,Lat,Lng,Isdone,Date from mytable ORDER BY Isdone,Date desc";
		Cursor curse = mylite.query(sql, null);
		while(curse.moveToNext()){
	            String todo = curse.getString(curse.getColumnIndex("Todo"));  
	            String address = curse.getString(curse.getColumnIndex("Address"));
	            String date = curse.getString(curse.getColumnIndex("Date"));
	            int lat = curse.getInt(curse.getColumnIndex("Lat"));  
	            int lng = curse.getInt(curse.getColumnIndex("Lng")); 
	            int isdone = curse.getInt(curse.getColumnIndex("Isdone"));
	            long _id = curse.getLong(curse.getColumnIndex("_id"));
	            ActiveInfo ai=new ActiveInfo(_id,todo,address,date,lat,lng,isdone);
	            this.activeInfos.add(ai);
    	}
		curse.close();
		mylite.close();
    }
    
    public void setmylocInfos(List<MylocInfo> mylocInfos) {
		this.mylocInfos = mylocInfos;
	}    
	
	/**
	 * Keeps the latest status text; it is shown only when a TextView has been attached to logView.
	 */
	public void logMsg(String str) {
		try {
			message = str;		
			if (logView != null)
				logView.setText(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void set_locoption(){
     		 // A fresh option object is built on every call, so every setting has to be
     		 // re-specified each time, not only the one that changed.
     		 LocationClientOption option = new LocationClientOption();
     		 option.setOpenGps(noGps);                 //打开gps。
     		 option.setAddrType("detail");       	   //返回的定位结果包含地址信息
     		 option.setCoorType("bd09ll");           	   //返回的定位结果是百度经纬度
     		 option.setScanSpan(timeSpan);               //设置发起定位请求的间隔时间
     		 option.setProdName("LocationLife");   	   //设置产品线名称
     		 mLocationClient.setLocOption(option);   	   //设置locationclient
     		 Log.d(tag,"Location_app for set_locoption");
	}
	
	 
	//设置定位扫描间隔
 	public void settimespan(int timespan){
 		// The new interval takes effect at once because the whole option set is reapplied.
 		this.timeSpan = timespan;
 		set_locoption();
 	}
 	
 	public void setbound(int bound){
 		this.bound = bound;
 	}

 	public void setlocModel(Boolean locModelb){
		// Turning locMode off forces a 1000 ms interval, while turning it on keeps the current
		// one. In both cases the GPS flag becomes true without being saved to preferences.
		this.locMode = locModelb;
		if (!locMode){timeSpan = 1000;}
		noGps = true;
		set_locoption();
	}
 	
 	public void settts(Boolean ttsb){
		this.ttsEnabled = ttsb;
	}
 	
 	public void setdebug(Boolean debug){
		this.debugMode = debug;
	}
 	
 	public void setsound(Boolean soundb){
		this.soundEnabled = soundb;
	}
 	
 	public void setisnogps(Boolean nogpsb){
		// Applies the GPS flag to the client at once; callers in the listener save it to
		// preferences themselves.
		this.noGps = nogpsb;
		set_locoption();
	}
 	
 	public void setico(Boolean icob){
		this.showIcon = icob;
	}
 	
 	public void setsound_endpoint(String se){
		this.soundEndpoint = se;
	}
 	
 	public void setsoundtj(String st){
		this.soundType = st;
	}

 	private static String formatTime(Long times){
 		// Formats only the hour and minute, e.g. 14:05 becomes "14时05分".
 		SimpleDateFormat sdf = new SimpleDateFormat("HH时mm分");
        return sdf.format(new Date(times));       
 	}
 		
	public void show_notification(Boolean handOn) {
		// Nothing is posted when the icon preference is off. Otherwise the ongoing notification
		// under R.string.app_name replaces the previous one, and handOn chooses the started or
		// stopped icon and text with the current time.
		if (showIcon){
    	NotificationManager notificationM=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification notification=new Notification();
        notification.flags=Notification.FLAG_ONGOING_EVENT;
        Intent intent = new Intent(this , ManActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses one PendingIntent, so tapping either status notification
        // opens ManActivity.
        PendingIntent pintent=PendingIntent.getActivity(this, 0,intent,PendingIntent.FLAG_UPDATE_CURRENT);       
    	if (handOn) {
            notification.icon=R.drawable.loc_on;
            notification.setLatestEventInfo(this, "定位生活助理", "定位服务已启动 启动时间：" + formatTime(System.currentTimeMillis()), pintent);
		} else {
            notification.icon=R.drawable.locationim;
            notification.setLatestEventInfo(this, "定位生活助理", "定位服务已停止 停止时间：" + formatTime(System.currentTimeMillis()) , pintent);
		}
        notificationM.notify(R.string.app_name,notification);
		}
    }
	
	public void sound_notification(Boolean aff) {
	    // Posted under id 1, separate from the status icon, and auto-cancelled. aff true plays the
	    // user-chosen endpoint sound, false plays the bundled msg sound.
	    NotificationManager notificationM=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	    Notification notification=new Notification();
	    notification.when=System.currentTimeMillis();
	    notification.flags=Notification.FLAG_AUTO_CANCEL;
		if (aff){ 
	    notification.sound = Uri.parse(soundEndpoint); 
	    }else{notification.sound = Uri.parse("android.resource://make.progess.everyday.Lifeassistant/"+R.raw.msg);} 
	    notification.audioStreamType = Notification.STREAM_DEFAULT; //系统将定义音频流的类型为通知的默认值
	    notificationM.notify(1,notification);
	    Log.d(tag,"Location_app for sound_notification");
	}
	
	//计算两点之间距离
	private static float distance(GeoPoint p1, GeoPoint p2) {
    // Coordinates are stored as microdegrees and divided by 1E6 to get degrees, e.g. 39915000
    // becomes 39.915. results[0] receives the distance in metres.
    float[] results=new float[3];
    Location.distanceBetween(p1.getLatitudeE6()/1E6, p1.getLongitudeE6()/1E6, p2.getLatitudeE6()/1E6, p2.getLongitudeE6()/1E6, results);
    return results[0]; 
	}
	
	//找到已到时间且未完成的最近任务地点id和内容
	private Currenactiv findNearestActive(GeoPoint mlocGp){
		// Starts at 0 as a "none found yet" mark, so the first due task is always taken and later
		// ones must be strictly closer. Ties keep the earlier task in list order.
		float distances = 0;
		long cuactiveId = 0;
		String todo = "";
        this.activeInfos = getActiveInfos();
        long tscur = System.currentTimeMillis();
        for (ActiveInfo aif : activeInfos){
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        	try {
				// When a date fails to parse, tscur keeps the previous task's time, or the current
				// time for the first task.
				tscur = sdf.parse(aif.getdate()).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
	     	// A task is due when it is not done and its "yyyy-MM-dd HH:mm" time is already past.
	     	if((aif.getIsdone() == 0) && (System.currentTimeMillis() > tscur)){
	     		GeoPoint ymlocGp = new GeoPoint(aif.getLat(), aif.getLng());
	            // 根据我的位置中心点和active地点计算两点之间的距离,用最近的距离
	            if( distances == 0 || distance(mlocGp, ymlocGp) < distances){
	            	cuactiveId = aif.get_id();
	            	todo = aif.getTodo();
	            	distances = distance(mlocGp, ymlocGp);
	            }
	       	}
		}
        
        Currenactiv caif = new Currenactiv();
        caif.activeId = cuactiveId;
        caif.distance = distances;
        caif.todo = todo;
        return caif;
	}
	
	//定位回调监听
	public  class MyLocationListenner implements BDLocationListener {
		final Location_app owner;
		public MyLocationListenner(Location_app location_app) {
			owner = location_app;
		}

		public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored entirely and the status text is not updated.
		if (location == null) {return;}
		owner.logBuffer = new StringBuffer( 256 );
	    owner.logBuffer.append("时间 : ");
	    owner.logBuffer.append(location.getTime());
        // Fixes with these three type codes are treated as usable positions. Codes of 162 or more,
        // and 62 or 63, go to the branches below; any other code only updates the status text.
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == 65) {
			//记录当前的定位信息
			int lat = (int) (location.getLatitude() * 1E6);
			int lng = (int) (location.getLongitude() * 1E6);
			float radius = location.getRadius();
			int locType = location.getLocType();
			float speedloc = location.getSpeed();
			
			// A position is recorded only when the list is empty or the coordinates differ from
			// the last entry, so standing still adds nothing.
			if (owner.mylocInfos.size() == 0) {
				MylocInfo mylocInfo = new MylocInfo(System.currentTimeMillis(), lat, lng, radius, locType, speedloc);
				owner.mylocInfos.add(mylocInfo);
				}else{
					if (owner.mylocInfos.get(owner.mylocInfos.size()-1).getLat() != lat || owner.mylocInfos.get(owner.mylocInfos.size()-1).getLng() != lng){
						MylocInfo mylocInfo = new MylocInfo(System.currentTimeMillis(), lat, lng, radius, locType, speedloc);
						owner.mylocInfos.add(mylocInfo);
						}
				}
			// At most one entry is added per fix, so removing the oldest keeps the list at four or
			// fewer.
			if (owner.mylocInfos.size() > 4){owner.mylocInfos.remove(0);}
			//找到最近的未完成活动地理位置
			Currenactiv	caif = findNearestActive((new GeoPoint(lat, lng)));
			//非省电模式下动态调整扫描间隔和gps
    		if (!owner.locMode){
    	    	//实现动态间隔
    			int intervalTime = (int) (System.currentTimeMillis() - owner.mylocInfos.get(owner.mylocInfos.size()-1).getloctime());
    			//按距离和速度计算间隔，距上次记录越久间隔越大
    			int dynTime=0;
    	    	if ( caif.distance == 0 ){
    	    		// With no due task the interval goes straight to five minutes, equal to the
    	    		// upper clamp.
    	    		dynTime = 300000; //没有有效活动时用最长间隔
    	    	}else{
    	    	// Base is 1 s above speed 20, otherwise 10 s, plus 10 ms per metre. For example,
    	    	// 500 m at low speed gives 15000 ms. After 50 s stationary (at least 3 but under 6
    	    	// times that) it becomes 22500 ms. The result is then clamped to 2 s to 5 min, so
    	    	// 40000 m gives 410000 and is cut to 300000.
    	    	dynTime = (int) ((speedloc > 20 ? 1000 : 10000) + 10 * caif.distance);
    	    	if (intervalTime >= 3 * dynTime && intervalTime < 6 * dynTime){
    	    		dynTime = (int) (1.5 * dynTime);	
    	    	}else if (intervalTime >= 6 * dynTime && intervalTime < 9 * dynTime){
    	    		dynTime = 2 * dynTime;
    	    	}else if (intervalTime >= 9 * dynTime) {
    	    		dynTime = 3 * dynTime;
    	    	}
    	    	if (dynTime > 5*60*1000){dynTime = 5*60*1000;}
    			if (dynTime < 2*1000){dynTime = 2*1000;}
    	    	}

    	    	if (owner.debugMode){owner.tts.speak("调试语音信息，距离，" + (int)caif.distance +  "米，速度，" + (int)speedloc + "公里/小时，扫描间隔，"+ dynTime/1000 + "秒", TextToSpeech.QUEUE_ADD, null);}

    	    	// Reconfigures only on change, since set_locoption rebuilds the whole client
    	    	// option.
    	    	if (dynTime != owner.timeSpan){
	    			owner.settimespan(dynTime); //设置定位间隔
    	    	}
	    		
		    	// At 3000 m or more the GPS flag is saved and set false; otherwise, including
		    	// distance 0 for no task, it is saved and set true. The guards write only when the
		    	// flag actually flips.
		    	if (caif.distance >=3000){
	    	    if (owner.noGps) {
					SharedPreferences.Editor editor = owner.prefs.edit();
		            editor.putBoolean("isnogps_key", false);
		            editor.commit();
	    	    	owner.setisnogps(false);}
		    	}else{
	    	    if (!owner.noGps) {
	    			SharedPreferences.Editor editor = owner.prefs.edit();
	    			editor.putBoolean("isnogps_key", true);
	    			editor.commit();
	    			owner.setisnogps(true);	}
		    	}    	
    		}//end of gps power save
    		
    		// 距离在bound范围内且不为0（为0表示没有未完成的任务）时进行语音或声音提醒
    	    if (caif.distance < owner.bound && caif.distance > 0) {
    	    	//利用记录最后一个地点ID，判断任务是否变更
    	    	if (owner.lastActiveId != caif.activeId) {owner.speakCount = 1;}
            	// A reminder fires only when a due task is closer than the bound and the distance
            	// is not 0.
            	String toSaystr = "本地有你预设的活动，" +  caif.todo +"，距离大约，" + (int)caif.distance + "米";
            	if (owner.ttsEnabled){
            			// Spoken reminders stop after five for the same task and are queued behind
            			// earlier speech. The sound path has no such cap.
            			if (owner.speakCount <= 5){owner.tts.speak(toSaystr, TextToSpeech.QUEUE_ADD, null);}
            	}else{
            		owner.sound_notification(true);//声音
            	}
            	// speakCount stops at 11, so after ten reminders the check below stays true on
            	// every later fix in range. The GPS flag is flipped to false and saved only once,
            	// because the noGps guard is then false.
            	if(owner.speakCount <= 10) {owner.speakCount ++;}
            	//提醒超过10次后关闭gps以省电
            	if (owner.noGps && owner.speakCount > 10)
            	{
	           		SharedPreferences.Editor editor = owner.prefs.edit();
	               	editor.putBoolean("isnogps_key", false);
	           		editor.commit();	
            		owner.setisnogps(false);
            	}
            	// lastActiveId is updated only after the reset check above, which needs the old id
            	// for comparison.
            	if (owner.lastActiveId != caif.activeId) {owner.lastActiveId = caif.activeId;}
            } else {
                 //说明本地没有要提醒的消息
            	if (owner.soundEnabled && (owner.soundType.equals("locationsucc") || (owner.soundType.equals("locationnicety") && radius < 100))) {
            		// Without a reminder, a plain fix sound plays when the sound type is
            		// "locationsucc", or "locationnicety" with an accuracy radius under 100.
            		owner.sound_notification(false);	
                }
            } //end of 提醒
	
    	    // A distance of 0 means no due task, so the task lines are left out of the status
    	    // text.
    	    if (caif.distance != 0) {
               owner.logBuffer.append("\n");owner.logBuffer.append("距最近有效活动点 : ");
               owner.logBuffer.append(caif.distance + "米");
         	   owner.logBuffer.append("\n");owner.logBuffer.append("当前的任务 : ");
         	   owner.logBuffer.append(caif.todo);
    	    }
        } else if (location.getLocType() >= 162) {
        	//定位失败时开启gps并放宽扫描间隔
        	if (!owner.noGps) {
        		// For codes of 162 or more the GPS flag is saved true, and the interval is set to
        		// 20 s on every such fix, even in locMode.
        		SharedPreferences.Editor editor = owner.prefs.edit();
        		editor.putBoolean("isnogps_key", true);
        		editor.commit();
        		owner.setisnogps(true);
        	}
        	owner.settimespan(20000);
        } else if (location.getLocType() == 62 || location.getLocType() == 63) {
        	// For codes 62 and 63 the GPS flag is handled the same way, but the interval is set to
        	// 60 s.
        	if (!owner.noGps) {
        		SharedPreferences.Editor editor = owner.prefs.edit();
        		editor.putBoolean("isnogps_key", true);
        		editor.commit();
        		owner.setisnogps(true);
        	}
        	owner.settimespan(60000);
        }
        // These lines are added for every type code, and timeSpan shows the value after any change
        // made above.
        owner.logBuffer.append("\n");owner.logBuffer.append("定位扫描间隔 : ");
        owner.logBuffer.append(owner.timeSpan/1000 + "秒");
        owner.logBuffer.append("\n");owner.logBuffer.append("类型编码 : ");
        owner.logBuffer.append(location.getLocType());
        owner.logBuffer.append("\n");owner.logBuffer.append("纬度 : ");
        owner.logBuffer.append(location.getLatitude());
        owner.logBuffer.append("  经度 : ");
	    owner.logBuffer.append(location.getLongitude());
	    owner.logBuffer.append("\n");owner.logBuffer.append("精度范围 : ");
	    owner.logBuffer.append(location.getRadius());
        
	    // GPS fixes add speed and satellite count; network fixes add the address string.
	    if (location.getLocType() == BDLocation.TypeGpsLocation){
        owner.logBuffer.append("\n");owner.logBuffer.append("速度 : ");
        owner.logBuffer.append(location.getSpeed());
        owner.logBuffer.append("  卫星 : ");
        owner.logBuffer.append(location.getSatelliteNumber());
        }else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
        owner.logBuffer.append("\n");owner.logBuffer.append("地址 : ");
        owner.logBuffer.append(location.getAddrStr());
        }
	    // The finished text replaces the previous status shown through logMsg.
	    owner.logMsg(owner.logBuffer.toString());
	    Log.d(owner.tag,"Location_app for onReceiveLocation");
    }
    }

}
