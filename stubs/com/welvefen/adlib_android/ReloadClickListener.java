// Stand-in for the ad network's ReloadClickListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	ReloadClickListener(AdWebLayout layout) {
	}

	public void onClick(View view) {
	}
}
