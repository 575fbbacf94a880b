// Stand-in for the ad network's ReloadClickListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	private final AdWebLayout layout;

	ReloadClickListener(AdWebLayout layout) {
		this.layout = layout;
	}

	public void onClick(View view) {
		AdActivity.getWebView(AdWebLayout.getActivity(layout)).reload();
	}
}
