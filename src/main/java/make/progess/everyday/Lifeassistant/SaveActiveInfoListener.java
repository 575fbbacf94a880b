/*
 * Saves the item edited on the map screen into mytable. Without a selected point it only shows a
 * toast. Otherwise it builds an INSERT when adding, or an UPDATE of the row named by activeIdText
 * when editing, and stamps it with the current time. It then stores the row id in savedId, reloads
 * the app's list, shows a success toast and hides the keyboard.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SaveActiveInfoListener implements View.OnClickListener {
	final BmapActivity activity;
		
		SaveActiveInfoListener(BmapActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v){
			if (activity.selectedPoint == null) {
				activity.showToast("需要在屏幕上选定活动事项位置");
				return;
			}
			// 转义单引号，避免输入内容破坏 SQL 语句
			String Todo = activity.todoEdit.getText().toString().replace("'", "''");
			String Address = activity.addressEdit.getText().toString().replace("'", "''");
			// E6 coordinates are degrees times one million held as ints, so 39.9 degrees is stored
			// as 39900000.
			int Lat = activity.selectedPoint.getLatitudeE6();
			int Lng = activity.selectedPoint.getLongitudeE6();
			// The current time, to the minute, becomes the Date value for both insert and update.
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
	    	Date curDate = new Date(System.currentTimeMillis()); 
	    	String CreateDate = formatter.format(curDate);
	    	String sql = "";
	    	// If neither adding nor editing is set, sql stays empty and that empty string is
	    	// still passed to execSQL.
	    	if (activity.adding) {
	    		sql = "INSERT INTO mytable (Todo,Address,Date,Lat,Lng,Isdone) VALUES "
	    				+ "('"+ Todo+"','"+ Address+"','"+CreateDate+"',"+Lat+","+Lng+",0"+")"+";";
	    	} else if (activity.editing) {
	    		// Editing also overwrites Date with the current time and sets Isdone back to 0.
	    		sql = "update mytable set Todo='" + Todo 
	    					+ "',Address='" + Address 
	    					+ "',Date='" + CreateDate 
	    					+ "',Lat=" + Lat
	    					+ ",Lng=" + Lng
	    					+ ",Isdone=0 where _id=" + activity.activeIdText;
	    	}
	    	OperateDb db = new OperateDb(v.getContext());

	    	db.execSQL(sql);
	    	
	    	if (activity.adding) {
	    		// query_id is read on the same open connection right after the insert, so it must
	    		// come before close.
	    		activity.savedId = db.query_id();
	    	} else if (activity.editing) {
	    		activity.savedId = activity.activeIdText;
	    	}
	    	db.close();
			activity.app.setActiveInfos();
			
	    	if (activity.adding) {
	    		activity.showToast("成功新增活动事项");
	    	} else if (activity.editing) {
	    		activity.showToast("成功更新活动事项");
	    	}
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
