/*
 * Click handler that reports RESULT_OK with an empty intent and finishes the map activity, then
 * shows the overlay of any saved item, restores the search panel and hides the soft keyboard.
 */
package make.progess.everyday.Lifeassistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ReturnResultListener implements View.OnClickListener {
	final BmapActivity activity;
		
		ReturnResultListener(BmapActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			Intent intent=new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
		    activity.finish();
		    if (activity.savedId != null) {
		    	// savedId holds the row id as a decimal string, so "42" is parsed into the long 42
		    	// that showOverlays takes.
		    	activity.showOverlays(Long.parseLong(activity.savedId));
		    }
	    	activity.showSearchPanel();
		    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
		    		Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
		    								.getWindowToken(), 
		    								InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
