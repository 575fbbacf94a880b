// Stand-in for the ad network's FadeInListener (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {
	FadeInListener(FadeInRunnable runnable) {
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
