/*
 * Click handler that opens the Umeng feedback screen from the main activity through
 * UMFeedbackService.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;

import com.feedback.UMFeedbackService;

final class OpenFeedbackListener implements View.OnClickListener {
	final ManActivity activity;
	
	OpenFeedbackListener(ManActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
 		UMFeedbackService.openUmengFeedbackSDK(activity);

	}
}
