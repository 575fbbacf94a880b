/*
 * Main list screen of the location reminder. It shows the task list supplied by the application
 * object and lets the user toggle, delete, reschedule, locate or edit a task. It also starts or
 * stops the shared location client. Task rows live in the mytable SQLite table, reached through
 * OperateDb; after each write the activity either removes the entry from its own list or asks the
 * application to reload, then notifies the adapter. The start/stop button's label doubles as the
 * service state, and both the delete and the toggle paths reset it when no valid task remains.
 * onStart binds activeInfos and adapter, which the list callbacks rely on.
 */
package make.progess.everyday.Lifeassistant;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.adview.AdViewInterface;
import com.adview.AdViewLayout;
import com.baidu.location.LocationClient;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;
import com.mobclick.android.UmengConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ManActivity extends ListActivity implements AdViewInterface
{
/**
 * Default shared preferences, set in onCreate and read by the toggle and icon helpers.
 */
SharedPreferences prefs;
/**
 * Status line; the same view is also handed to the application as its logView.
 */
TextView statusText;
/**
 * Date chosen in the date dialog, formatted yyyy-MM-dd, waiting for the time dialog to complete
 * it.
 */
String pickedDate;
/**
 * Spinner shown by saveState before the map opens and cancelled in onPause.
 */
ProgressDialog progressDialog;
/**
 * Rebuilt in every onStart over the current activeInfos list.
 */
MyAdapter adapter = null;
private final int DATE_DIALOG_ID = 7;
final int TIME_DIALOG_ID = 8;
/**
 * List position chosen for rescheduling; set from the context menu and read later, when the time
 * dialog fires.
 */
int selectedIndex;
/**
 * Application object, cast in onCreate; supplies the location client, the task list and the
 * notification switch.
 */
Location_app app ; 
/**
 * Holds the list the application returns; the adapter keeps this same list object, so removing an
 * entry here shows after notifyDataSetChanged.
 */
List<ActiveInfo> activeInfos  = new ArrayList<ActiveInfo>();
/**
 * Shared location client taken from the application in onCreate and dropped in onDestroy.
 */
LocationClient locationClient = null;

/**
 * Opens a helper, counts rows that are not done and whose Date has already passed, then closes it;
 * the count decides whether location may run or must stop.
 */
final int countValidActives( )
{
	//符合条件的事项数
	OperateDb odb=new OperateDb(this);
	final int total_valid_active=odb.getValidActiveNum(); 
	odb.close();
	return total_valid_active;
}

//切换设置项，"sound"同时切换提示音和语音播报
void toggleSetting(String key)
{
	SharedPreferences.Editor editor = prefs.edit();
	// For sound, both flags turn on only when both are off; otherwise both turn off. E.g.
	// sound_key true and tts_key false gives false and false, and a second press then gives true
	// and true.
	if (key.equals("sound"))
	{
		if (!prefs.getBoolean("sound_key", true) && !prefs.getBoolean("tts_key", true))
		{
			editor.putBoolean("sound_key", true);
			editor.putBoolean("tts_key", true);
		}
		else
		{
			editor.putBoolean("sound_key", false);
			editor.putBoolean("tts_key", false);
		}
	}
	else
	{
		// Other keys simply flip, with a missing key read as true, so the first press stores
		// false.
		editor.putBoolean(key, !prefs.getBoolean(key, true));
	}
	// Commit first so the values read back below are the ones just written; editor changes are not
	// visible before that.
	editor.commit();
	// Only these two keys are mirrored into the application; any other key changes just the stored
	// preference.
	if (key.equals("isnogps_key"))
	{
		app.setisnogps(prefs.getBoolean("isnogps_key", true));
	}
	if (key.equals("sound"))
	{
		app.setsound(prefs.getBoolean("sound_key", true));
		app.settts(prefs.getBoolean("tts_key", true));
	}
}

void showToast(String text)
{
	Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
	toast.setGravity(Gravity.CENTER, 0, 0);
	toast.show();
}

private void showExitDialog()
{
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle("操作确认");
	builder.setMessage("请选择退出系统或后台继续运行");
	builder.setPositiveButton("退出程序", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Exiting stops the location client before finishing, whereas the background choice
			// leaves it running.
			locationClient.stop();
			finish();
		}
	});
	builder.setNeutralButton("后台运行", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Sends the whole task to the back without destroying this activity, so the client
			// keeps running.
			moveTaskToBack(true);
		}
	});
	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	});
	builder.create().show();
}

@Override
public boolean onContextItemSelected(MenuItem item) {
    // Position of the long-pressed row; available because the context menu was registered on this
    // activity's list view.
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    
    //当动态加载了菜单的项目，就不要在onOptionsItemSelected中监听了。
    switch (item.getItemId())
    {
        // Ids 2 to 5 match the items added in onCreateContextMenu; anything else goes to the
        // superclass.
        case 5: 	
        	//删除事项
        int rowId = info.position;
        Log.d("Debug", "rowid=" + rowId);
        Log.d("Debug", "_id=" + activeInfos.get(rowId).get_id());
        if ( rowId >= 0)
        {
        		// Copied to a final local so the dialog's listener can read it after this method
        		// has returned.
        		final int rowid6=rowId;
        		final OperateDb odb=new OperateDb(this);
            new AlertDialog.Builder(this).setTitle("删除"+activeInfos.get(rowId).getTodo())
            .setPositiveButton("确定",new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The table row goes by _id while the in-memory entry goes by position, so
					// list and table stay in step without a reload.
					odb.execSQL("delete from mytable where _id="+activeInfos.get(rowid6).get_id());
					odb.close();
					activeInfos.remove(rowid6);
					adapter.notifyDataSetChanged();
			       // If the deletion left no valid task, stop location, clear the notification and
			       // put the start button back in its idle look.
			       if(countValidActives()==0){		
				    	locationClient.stop();
				      	app.show_notification(false);
					   final TextView editText4=(TextView)findViewById(R.id.floorButton4);
			   			editText4.setText("开始定位");
					statusText.setText("定位服务未启动");
					   editText4.setBackgroundResource(R.drawable.init_state);
				   }
				   
				}}
            )
            .setNegativeButton("取消", null).show();        
        }
        return true;
  
        case 2:	
        //定位事项
        	int locrowId = info.position;
        	Intent intent1 = new Intent();	
        	// The map screen gets the task's _id under "location"; editing below sends it under
        	// "edit_active" instead.
        	intent1.putExtra("location", activeInfos.get(locrowId).get_id());
       	 	intent1.setClass(ManActivity.this, BmapActivity.class);
       	 	ManActivity.this.startActivity(intent1);
       
        return true;
        
        case 3:	
        //设置开始时间
        int timerowId = info.position;
        // Kept in a field because the time dialog's callback reads it later, after the date dialog
        // has closed.
        selectedIndex=timerowId;
        // Opens the date picker; its callback then opens the time picker, which writes the
        // combined value.
        showDialog(DATE_DIALOG_ID);  
        return true;
  
        case 4:		
        //编辑事项
            	int passrowId = info.position;
            	final Intent intent = new Intent();
            	intent.putExtra("edit_active", activeInfos.get(passrowId).get_id());
        		intent.setClass( ManActivity.this, BmapActivity.class);
        		Log.d("Debug", "edit");
        		ManActivity.this.startActivity(intent);
        		return true;
        default:	
            return super.onContextItemSelected(item);
    }
}

@Override
protected void onCreate(Bundle savedInstanceState)
{
	// setTheme must come before super.onCreate and setContentView so the theme applies to the
	// inflated views.
	app = (Location_app)this.getApplication();
	setTheme(android.R.style.Theme_Light_NoTitleBar);    //无标题栏的主题
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.man);
	AdViewLayout adViewLayout = (AdViewLayout) findViewById(R.id.adviewlayout);
	 // This activity receives the ad layout's display and click callbacks.
	 adViewLayout.setAdViewInterface(this);
    // Analytics, update and feedback settings are applied once per creation.
    MobclickAgent.onError(this);	
    MobclickAgent.update(this);
    //启用消息推送功能
    UMFeedbackService.enableNewReplyNotification(this,NotificationType.NotificationBar);
    MobclickAgent.setAutoLocation(false); 
    MobclickAgent.setSessionContinueMillis(60*1000);//没有60s内重新start最后一个activity的话，视为新启动
    UmengConstants.enableCacheInUpdate=true;
    MobclickAgent.updateOnlineConfig(this);
	// The same client object the application holds, so starting or stopping it here affects the
	// whole app.
	locationClient=app.mLocationClient;  
	prefs = PreferenceManager.getDefaultSharedPreferences(this);
	 statusText=(TextView)findViewById(R.id.status);	//事项定位状态显示
	 app.logView=statusText;	//交给Location_app更新状态显示
	registerForContextMenu(this.getListView());    //注册上下文菜单
	// Built once and reused; saveState shows it and onPause cancels it.
	progressDialog = new ProgressDialog(this);      //进度条
	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	progressDialog.setMessage("正在执行操作，请稍等.....");
	progressDialog.setIndeterminate(false);
	progressDialog.setCancelable(true);
		
	/***************************反馈******************************/
	 final TextView feedb=(TextView)findViewById(R.id.floorButton6);
	 feedb.setOnClickListener(new View.OnClickListener(){
			 @Override
			public void onClick(View v) {
				UMFeedbackService.setContactMeVisibility(false);
				UMFeedbackService.openUmengFeedbackSDK(ManActivity.this);
			 }
	});
	  
	/***************看完整地图***************/
	 TextView mapviewer=(TextView)findViewById(R.id.wholemap);
	 ImageView wholemap=(ImageView)findViewById(R.id.wholemap_img);
		mapviewer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The task list is reloaded from the database before the full map is opened. Both
				// map entry points do the same thing.
				saveState(ManActivity.this);
				Intent intent = new Intent(ManActivity.this,BmapActivity.class);
	    		ManActivity.this.startActivity(intent);
			}
		});
		
		wholemap.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				saveState(ManActivity.this);
				Intent intent = new Intent(ManActivity.this,BmapActivity.class);
	    		startActivity(intent);
			}
		});
		
	/***********************音频设置************************************/
	final ImageButton img_sound_ib=(ImageButton)findViewById(R.id.img_sound_ib);
	// Draw the icon from the stored values before any press.
	setimg_sound_ib();
	img_sound_ib.setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			// Toggles both sound flags, then redraws the icon from the new values.
			toggleSetting("sound");
			setimg_sound_ib();
		}
	});
	
	/*****************点拖地图，导航按钮************************************/	
	 final ImageButton isnogps_ib=(ImageButton)findViewById(R.id.isnogps_ib);
	 setimg_isnogps_ib();
	 isnogps_ib.setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			toggleSetting("isnogps_key");
			setimg_isnogps_ib();
			}
	});
	 
	 /****************启动定位服务，或者停止定位服务**********************************/
	 final TextView editText4=(TextView)findViewById(R.id.floorButton4);
	 editText4.setOnClickListener(new View.OnClickListener(){
		 @Override
		public void onClick(View v) {
			// The label text is the only record of state here: "开始定位" means stopped. Pressing it
			// with three valid tasks starts the client and shows a count of 3.
			if (editText4.getText().equals("开始定位"))
				{
				// Starting needs at least one task that is not done and whose time has passed;
				// otherwise only a message appears.
				if (countValidActives()!=0){		
					//统计符合条件的事项数
					final int total_valid_active2=countValidActives();
					//启动定位服务
					locationClient.start();
					//不显示notification
					app.show_notification(false);
					editText4.setText("停止定位");
					statusText.setText("共有"+total_valid_active2+"件定位活动事项正在运行");
					editText4.setBackgroundResource(R.drawable.open_state);
					}
				else{
					 statusText.setText("没有活动事项");
					 showToast("服务未启动:没有活动事项");
						}
				   }
				 else 
				 { 
					// Stopping needs no check and always returns to the idle label.
					locationClient.stop();
					app.show_notification(false);
					editText4.setText("开始定位");
					statusText.setText("定位服务未启动");
					editText4.setBackgroundResource(R.drawable.init_state);
				  }

			}
		});                   //add the listener
	 
	 /*****************传入临时事项*********************************/
	 TextView quick_todo=(TextView)findViewById(R.id.floorButton1); 
	 quick_todo.setOnClickListener(new View.OnClickListener()
	 {
		 @Override
		public void onClick(View v) {
		  	final Intent intent = new Intent();
		  	// Each bottom button opens one screen; the map screen learns which mode to use only
		  	// from the extra it receives, "quick" here and "Add_Active" below.
		  	intent.putExtra("quick", true);
			intent.setClass( ManActivity.this, BmapActivity.class);
			ManActivity.this.startActivity(intent);
		}
	 });
	
	/******************新增事项界面*********************************/
	 TextView addtodo_=(TextView)findViewById(R.id.floorButton3); 
	 addtodo_.setOnClickListener(new View.OnClickListener()
	 {
		 @Override
		public void onClick(View v) {
		  	final Intent intent = new Intent();
		  	intent.putExtra("Add_Active", "YES");
			intent.setClass( ManActivity.this, BmapActivity.class);
			ManActivity.this.startActivity(intent); 
		}
	 });
	
	 
/*****************设置界面*********************************/
	 TextView settingsButton=(TextView)findViewById(R.id.floorButton2); 
	 settingsButton.setOnClickListener(new View.OnClickListener()
	 {
		 @Override
		public void onClick(View v) {
		  	final Intent intent = new Intent();
			intent.setClass( ManActivity.this, SettingsActivity.class);
			ManActivity.this.startActivity(intent); 
		}
	 });

	/*****************帮助页***********************************/
	 TextView helpButton=(TextView)findViewById(R.id.floorButton5); 
	 helpButton.setOnClickListener(new View.OnClickListener()
	 {
		 @Override
		public void onClick(View v) {
		  	final Intent intent = new Intent();
			intent.setClass( ManActivity.this, HelpWebView.class);
			ManActivity.this.startActivity(intent); 
		}
	 });
	 // Request code 0 asks the speech engine whether its voice data is installed; the answer
	 // arrives in onActivityResult.
	 startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), 0);
	 Log.d("Debug", "ManActivity for onCreate");
}

@Override
public void onBackPressed()
{
	// Replaces the default finish with the three-way exit dialog.
	showExitDialog();
}

// What the map buttons do before leaving: the spinner, and the task list reloaded.
static void saveState(ManActivity activity)
{
	// Reaches the activity's fields directly, so it needs an activity whose onCreate has already
	// run.
	activity.progressDialog.show();
	activity.app.setActiveInfos();
}

@Override
protected Dialog onCreateDialog(int id){
	Dialog dialog=null;
	Calendar calendar = Calendar.getInstance();
	// Created on each dialog creation; the time dialog's listener keeps this helper, closing it
	// after each update, and the next getWritableDatabase reopens it.
	final OperateDb odb=new OperateDb(this);
	  switch (id) { 
	   // onCreateDialog runs once per id and the dialog is then reused, so the callbacks must read
	   // selectedIndex and pickedDate at the time they fire.
	   case DATE_DIALOG_ID: 
	    dialog = new DatePickerDialog(this, 
	      new DatePickerDialog.OnDateSetListener() {//设置回调方法 
	       public void onDateSet(DatePicker view, 
	         int year, int monthOfYear, int dayOfMonth) { 
	      //记下所选日期，再选择时间
	      pickedDate=String.format("%04d-%02d-%02d", year, monthOfYear+1, dayOfMonth);
	      showDialog(TIME_DIALOG_ID);
	         } 
	        }, 
	      calendar.get(Calendar.YEAR),//年月日 
	      calendar.get(Calendar.MONTH), 
	      calendar.get(Calendar.DAY_OF_MONTH)); 
	break; 
	   case TIME_DIALOG_ID: 
	    dialog = new TimePickerDialog(this, 
	      new TimePickerDialog.OnTimeSetListener() {//设置回调方法 
	       public void onTimeSet(TimePicker view, 
	         int hourOfDay, int minute) { 
	      // Stores "yyyy-MM-dd HH:mm" on the row at selectedIndex; e.g. 9 and 5 become "09:05"
	      // after the date part.
	      odb.execSQL("update mytable set Date='" + pickedDate+" "+String.format("%02d:%02d", hourOfDay, minute)+"' where _id="+activeInfos.get(selectedIndex).get_id());//set the date, hour and minute
	       odb.close(); 
	      // Ask the application to reload, then redraw the list.
	      app.setActiveInfos();
	      adapter.notifyDataSetChanged();
	         } 
	        }, 
	      calendar.get(Calendar.HOUR_OF_DAY),//时分秒 
	      calendar.get(Calendar.MINUTE), 
	      true); 
	break; 
	   default: 
	}
	return dialog;
	}

@Override
public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    // The second argument is the id onContextItemSelected switches on; the third orders the items.
    menu.add(0,2,1,"定位活动事项");
    menu.add(0, 3, 2, "设置活动事项开始时间");
    menu.add(0,4,3,"编辑活动事项内容");
    menu.add(0,5,4,"删除活动事项");
    menu.setHeaderIcon(R.drawable.applogo);  // 设置菜单头图标
    menu.setHeaderTitle("活动事项管理"); // 设置菜单头标题
}

@Override
protected void onDestroy()
{
	// Drops only this activity's reference; the client itself is not stopped here.
	locationClient=null;
	super.onDestroy();
	Log.d("Debug", "ManActivity for onDestroy");
	
}

@Override
protected void onListItemClick(ListView l, View v, int position, long id)
{
		//切换事项完成状态
		OperateDb odb2=new OperateDb(ManActivity.this);
		// (isdone+1)%2 flips 0 to 1 and 1 to 0; SQLite matches isdone to the Isdone column
		// regardless of case.
		odb2.execSQL("update mytable set isdone=(isdone+1)%2 where _id="+activeInfos.get(position).get_id());
		odb2.close();
		app.setActiveInfos();
		adapter.notifyDataSetChanged();
		 // Marking the last pending task done stops location the same way deletion does.
		 if(countValidActives()==0){		
		    	locationClient.stop();
		      	app.show_notification(false);
			   final TextView editText4=(TextView)findViewById(R.id.floorButton4);
	   			editText4.setText("开始定位");
			statusText.setText("定位服务未启动");
			   editText4.setBackgroundResource(R.drawable.init_state);
		   }
	
    super.onListItemClick(l, v, position, id);   
}

@Override
protected void onPause()
{
	// Cancel the spinner so it is not left showing once another screen takes over.
	progressDialog.cancel();
	super.onPause();
	MobclickAgent.onPause(this);
	Log.d("Debug", "ManActivity for onPause");
}

@Override
protected void onResume() 
{
	super.onResume();
	final TextView editText4=(TextView)findViewById(R.id.floorButton4);
	// Brings the button in line with the client, which may have been started or stopped while this
	// screen was away.
	if (locationClient.isStarted())
	{     
		//最后文字设置
  			editText4.setText("停止定位");
  			// Shows the application's latest log text when there is one.
  			if (app.logBuffer!=null)
  			{
  				statusText.setText(app.logBuffer.toString());
  			}
  			
  			else
  			statusText.setText("定位服务已经启动...");
  			editText4.setBackgroundResource(R.drawable.open_state );
  			
	}
	else
	{
		editText4.setText("开始定位");
		statusText.setText("定位服务未启动");
		editText4.setBackgroundResource(R.drawable.init_state );
	}
	MobclickAgent.onResume(this);
	Log.d("Debug", "ManActivity for onResume");	
}

@Override
protected void onStart()
{
	// Re-read the list and rebuild the adapter each time the screen becomes visible, and redraw
	// both icons in case the settings screen changed the flags.
	activeInfos=app.getActiveInfos();
	adapter = new MyAdapter(this,activeInfos);
	setListAdapter(adapter);	 
	setimg_isnogps_ib();
	setimg_sound_ib();	
	super.onStart();
	Log.d("Debug", "ManActivity for onStart");
}

public void setimg_isnogps_ib()
{
	 final ImageButton iib=(ImageButton)findViewById(R.id.isnogps_ib);
	 // Icon follows isnogps_key, read as true when missing.
	 if(prefs.getBoolean("isnogps_key", true))
		 iib.setImageResource(R.drawable.navi_btn_pos);
	 else
		 iib.setImageResource(R.drawable.navi_btn_neg);
}

public void setimg_sound_ib()
{
	 final ImageButton simg=(ImageButton)findViewById(R.id.img_sound_ib);
	 // The icon shows on when either sound or speech is on, matching the toggle, which turns both
	 // off from that state.
	 if(prefs.getBoolean("sound_key", true)||prefs.getBoolean("tts_key", true))
	 {		 
		 simg.setImageResource(R.drawable.sound_btn_pos);
	 }
     else 
    	 simg.setImageResource(R.drawable.sound_btn_neg);
}

@Override
public void onDisplayAd() {
	
}

@Override
public void onClickAd() {
	
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  // Only the speech-data check uses request code 0; for result codes -1, -2 and -3 a long toast
  // explains that voice playback is unavailable and the system install-data screen opens, and
  // other codes do nothing.
  if (requestCode == 0) 
  {
      	switch (resultCode) {
    case -1:
    case -2:
    case -3:
    	Toast toast=Toast.makeText(this.getApplicationContext(),"TTS中文语音引擎不可用，无法使用语音播报功能，建议安装Svox Classic TTS及其中文语音插件。", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
        Intent installIntent = new Intent();
        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        startActivity(installIntent);
                break;
        }
  }
}
}
