/*
 * Swaps the full-screen ad's content on the UI thread. It hides and releases the view in
 * FullAdView.currentAdView, shows the next one, and fades the whole FullAdView in. The static
 * accessors expose the old and new content and the parent view to the FadeInListener that run
 * attaches.
 */
package com.welvefen.adlib_android;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

final class FadeInRunnable implements Runnable {
	private AdContentView currentAd, nextAd;
	final FullAdView adView;

	public FadeInRunnable(FullAdView adView, AdContentView nextAd) {
		this.adView = adView;
		this.nextAd = nextAd;
	}

	static AdContentView getCurrentAd(FadeInRunnable runnable) {
		return runnable.currentAd;
	}

	static void clearCurrentAd(FadeInRunnable runnable) {
		runnable.currentAd = null;
	}

	static AdContentView getNextAd(FadeInRunnable runnable) {
		return runnable.nextAd;
	}

	static FullAdView getAdView(FadeInRunnable runnable) {
		return runnable.adView;
	}

	@Override
	public final void run() {
		// Kept in a field, not a local, so the FadeInListener can read or clear the old view
		// through getCurrentAd and clearCurrentAd.
		currentAd = FullAdView.currentAdView;
		if (currentAd != null) {
			currentAd.setVisibility(View.GONE);
			currentAd.release();
		}
		nextAd.setVisibility(View.VISIBLE);
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
		// The animation fades from transparent to opaque over 700 ms and slows toward the end;
		// fillAfter keeps full opacity once it ends.
		fadeInAnimation.setDuration(700L);
		fadeInAnimation.setFillAfter(true);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setAnimationListener(new FadeInListener(this));
		adView.startAnimation(fadeInAnimation);
	}

}
