// Stand-in for the ad network's ForwardClickListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	ForwardClickListener(AdWebLayout layout) {
	}

	public void onClick(View view) {
	}
}
