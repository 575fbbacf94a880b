/*
 * When an animation on the full-screen ad ends, queues a FadeInRunnable that brings in the given
 * next content view.
 */
package com.welvefen.adlib_android;

import android.view.animation.Animation;

final class FullAdAnimationListener implements Animation.AnimationListener {
	final FullAdView adView;
	private final AdContentView adItem;

	FullAdAnimationListener(FullAdView adView, AdContentView nextAd) {
		this.adView = adView;

		this.adItem = nextAd;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		// post runs the swap from the view's message queue, after this callback returns.
		adView.post(new FadeInRunnable(adView, adItem));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
