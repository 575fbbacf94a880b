/*
 * Passes a tap on a tagged banner control to AdActivity.handleTagClick; the view's tag must be an
 * Integer, or the cast fails.
 */
package com.welvefen.adlib_android;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
	final AdBannerLayout holder;

	TagClickListener(AdBannerLayout holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		AdActivity.handleTagClick(AdBannerLayout.getActivity(holder),
				((Integer) view.getTag()).intValue());
	}

}
