/*
 * Runs on a timer thread and decides, for one WelvefenAdView, whether to request a fresh ad or
 * show one from the cache. It acts only while the view is shown and, if a listener is set, once
 * AdContentView.ready is true. When caching is enabled, the last request time is stored under
 * labels[0]. Cached or empty results go to the view's handler as what=1. Every tick, eligible or
 * not, ends by sending what=4.
 */
package com.welvefen.adlib_android;

import android.os.Bundle;
import android.os.Message;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.TimerTask;

final class WelvefenLoadTask extends TimerTask {
	private static final String[] labels = new String[] {
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")) };
	final WelvefenAdView adView;

	WelvefenLoadTask(WelvefenAdView adView) {
		this.adView = adView;
	}

	private static String deobfuscate(char[] content) {
		int length = content.length;
		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			case 0:
				content[i] ^= 0x18;
				break;
			case 1:
				content[i] ^= 0x30;
				break;
			case 2:
				content[i] ^= 0x22;
				break;
			case 3:
				content[i] ^= 0x71;
				break;
			default:
				content[i] ^= 0x5f;
				break;
			}
		}

		return new String(content).intern();
	}

	private static char[] toXorChars(String string) {
		char[] content = string.toCharArray();
		if (content.length < 2) {
			content[0] ^= 0x5f;
		}
		return content;
	}

	@Override
	public final void run() {
		boolean isToReloadAd = true;

		if (WelvefenAdView.isAdShown(adView)
				&& (WelvefenAdView.getAdListener(adView) != null && AdContentView.ready
						|| WelvefenAdView.getAdListener(adView) == null)) {

			isToReloadAd = true;

			AdReporter reporter = null;

			Long currentTime = System.currentTimeMillis();
			if (!AdConfig.isCacheDisabled()) {
				reporter = AdReporter.getInstance(
						WelvefenAdView.getAppContext(adView), null);
				HashMap values = reporter.getValues();

				// Reload ad only when no last ad time is stored or it is far enough away now.
				if (values.containsKey(
						labels[0])) {
					long lastTime = Long.valueOf((String) values.get(
							labels[0]));
					// For example, with a 60000 ms refresh interval the threshold is 60 - 10 = 50
					// s; a last request 55000 ms ago gives 55, which is not below 50, so a fresh
					// ad is requested.
					if (new BigDecimal((currentTime - lastTime) / 1000).setScale(0,
							BigDecimal.ROUND_HALF_UP).intValue() < (WelvefenAdView
							.getRefreshInterval() / 1000) - 10) {
						isToReloadAd = false;
					}
				}
			}

			if (isToReloadAd) {
				if (!AdConfig.isCacheDisabled()) {
					// The time is stored before requestAd, so ticks inside the window fall through
					// to the cache branch.
					reporter.putValue(
							labels[0],
							currentTime.toString());
				}
				AdLog.log(labels[3]);
				adView.requestAd();
			} else if (!AdConfig.isCacheDisabled()) {
				AdLauncher launcher = reporter.getCachedAd();
				if (launcher != null && !launcher.equals("")) {
					AdLog.log(labels[4]);
					launcher.setContext(WelvefenAdView.getAppContext(adView));
					// The image is downloaded on the timer thread, and the bytes go in the message
					// bundle under labels[2].
					byte[] imageBytes = launcher.downloadBytes(launcher
							.getContent());
					Message message = new Message();
					message.obj = launcher;
					Bundle bundle = new Bundle();
					bundle.putByteArray(
							labels[2], imageBytes);
					message.setData(bundle);
					message.what = 1;
					adView.handler.sendMessage(message);
				} else {
					// 没有缓存的广告时
					AdLog.log(labels[1]);
					// The handler still gets what=1 with no usable ad, and obj is whatever
					// getCachedAd returned.
					Message message = new Message();
					message.obj = launcher;
					message.what = 1;
					adView.handler.sendMessage(message);
				}
			}

		}

		{
			// Sent on every tick, including ticks where the view is hidden or not ready, so the
			// handler hears from each tick.
			Message message = new Message();
			message.what = 4;
			adView.handler.sendMessage(message);
		}

	}
}
