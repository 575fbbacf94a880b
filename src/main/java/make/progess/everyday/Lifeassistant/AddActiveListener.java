/*
 * Click handler that saves the main activity's state, then opens the map activity with the intent
 * extra Add_Active set to "YES".
 */
package make.progess.everyday.Lifeassistant;

import android.content.Intent;
import android.view.View;

final class AddActiveListener implements View.OnClickListener {
		final ManActivity activity;
		
		AddActiveListener(ManActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v){
			ManActivity.saveState(activity);
			Intent intent = new Intent();
			intent.putExtra("Add_Active", "YES");
			intent.setClass(activity, BmapActivity.class); 
			activity.startActivity(intent); // 跳到百度地图
		}

	}
