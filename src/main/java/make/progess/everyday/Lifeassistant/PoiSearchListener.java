/*
 * Click handler that searches for places matching the typed keyword within a radius of 5000 around
 * the current location and shows progress; an empty keyword or unknown location only produces a
 * toast.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;

final class PoiSearchListener implements View.OnClickListener {
	final BmapActivity activity;
		
		PoiSearchListener(BmapActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v){
			 if (activity.searchEdit.getText().toString().equals("")) {
				 	activity.showToast("请输入名称关键字查询");
			 } else {
				 if (activity.defaultPoint != null) {
					 activity.geocoder.poiSearchNearBy(activity.searchEdit.getText().toString(), 
							 					 activity.defaultPoint, 
							 					 5000); 
				 	activity.showProgress();
				 } else {
					 activity.showToast("无法获得本地定位，请稍后再试");
				 }
			 }
		}
	}
