/*
 * A Handler that shows or hides the owning AdWebLayout's progress holder. Message 0 hides it, and
 * message 2 shows it.
 */
package com.welvefen.adlib_android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VisibilityHandler extends Handler {
	final AdWebLayout owner;

	VisibilityHandler(AdWebLayout layout) {
		this.owner = layout;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.progressHolder.setVisibility(View.GONE);
			// With AdConfig.cacheEnabled true, message 0 ends with the holder visible, because the
			// second call undoes the hide.
			if (AdConfig.cacheEnabled)
				owner.progressHolder.setVisibility(View.VISIBLE);
			break;
		case 2:
			owner.progressHolder.setVisibility(View.VISIBLE);
			break;
		}
		// Message codes other than 0 and 2 change nothing and are passed straight to the base
		// class.
		super.handleMessage(msg);
	}

}
