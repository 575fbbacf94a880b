/*
 * Click handler acting as a location toggle: a running client is stopped and the button, status
 * text and notification switched off; otherwise, with no valid items it only shows a toast;
 * otherwise it starts the client and switches them on.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;
import android.widget.TextView;

final class LocationToggleListener implements View.OnClickListener {
		final ManActivity activity;
		
		LocationToggleListener(ManActivity activity) {
			this.activity = activity;
		}

		public final void onClick(View v) {
			
			// When locationClient is null and valid items exist, no branch runs and the click does
			// nothing.
			if (activity.locationClient != null && activity.locationClient.isStarted()) {
				
				// 关闭百度地图定位功能 
				activity.locationClient.stop();
				
				((TextView) v).setText("开始定位");
				activity.statusText.setText("定位服务未启动");
				// 改变位置提醒按钮外观
				((TextView) v).setBackgroundResource(R.drawable.customer_button_selector);
				// 取消通知
				activity.app.show_notification(false);
				
			} else if (activity.countValidActives() == 0) {
				// 无有效活动事项时，不开启地图定位服务
				activity.showToast("没有有效需要提醒的活动事项");
			
			} else if (activity.locationClient != null && !activity.locationClient.isStarted()) {
				activity.locationClient.start();
				((TextView) v).setText("停止定位");
				activity.statusText.setText("定位服务已经启动...");
				((TextView) v).setBackgroundResource(R.drawable.customer_button_selector_stoploc);
				
				// 提示用户定位地图功能已上线
				activity.app.show_notification(true);
			}
		}	
	}
