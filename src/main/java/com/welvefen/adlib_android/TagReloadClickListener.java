/*
 * Passes a tap on a tagged banner control to AdActivity.handleTagReload; the view's tag must be an
 * Integer, or the cast fails.
 */
package com.welvefen.adlib_android;

import android.view.View;

final class TagReloadClickListener implements View.OnClickListener {
	final AdBannerLayout holder;

	TagReloadClickListener(AdBannerLayout holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		AdActivity.handleTagReload(AdBannerLayout.getActivity(holder), ((Integer) view.getTag())
				.intValue());

	}
}
