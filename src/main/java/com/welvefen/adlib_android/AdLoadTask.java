/*
 * Runs on a timer thread and decides, on each tick, whether to fetch a fresh impression ad or show
 * one from the cache. It only acts while the ad view is shown and, if a listener is set, once
 * AdContentView.ready is true. When caching is enabled, the AdReporter value map holds the time of
 * the last request under labels[1], and that time decides the choice. All results reach the UI
 * thread through ImpressionAdView.handler as what=1 messages, apart from the request path, which
 * calls ImpressionAdView.requestAd directly.
 */
package com.welvefen.adlib_android;

import android.os.Bundle;
import android.os.Message;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.TimerTask;

final class AdLoadTask extends TimerTask {
	private static final String[] labels = new String[] { deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")), deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")) };
	/**
	 * Recovers a label in place by XORing each char with one of five keys picked by index mod 5,
	 * then interns the result.
	 */
	private static String deobfuscate(char[] content) {
		int length = content.length;
		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			case 0:
				content[i] ^= 0x7e;
				break;
			case 1:
				content[i] ^= 0x2c;
				break;
			case 2:
				content[i] ^= 0x48;
				break;
			case 3:
				content[i] ^= 0x7e;
				break;
			default:
				content[i] ^= 0x0f;
				break;
			}
		}

		return new String(content).intern();
	}

	private static char[] toXorChars(String string) {
		char[] content = string.toCharArray();
		if (content.length < 2) {
			content[0] ^= 0x0f;
		}
		return content;
	}

	@Override
	public final void run() {
		if (ImpressionAdView.getAdView().isShown()
				&& (ImpressionAdView.getAdListener() != null && AdContentView.ready
						|| ImpressionAdView.getAdListener() == null)) {


			// While caching is disabled this stays true, so every eligible tick requests a fresh
			// ad.
			boolean isToReloadAd = true;

			AdReporter reporter = null;

			Long currentTime = System.currentTimeMillis();
			if (!AdConfig.isCacheDisabled()) {
				reporter = AdReporter.getInstance(
						ImpressionAdView.getAppContext(), null);
				HashMap values = reporter.getValues();
				
				// Reload ad only when no last ad time is stored or it is far enough away now.
				if (values.containsKey(
						labels[1])) {
					long lastTime = Long.valueOf((String) values.get(
							labels[1]));
					// The long division already truncates to whole seconds, so the rounding does
					// not change the value. For example, with a 30000 ms refresh interval the
					// threshold is 30 - 10 = 20 s, so a last request 15000 ms ago gives 15 < 20,
					// and the cached ad is used instead.
					if (new BigDecimal((currentTime - lastTime) / 1000).setScale(0,
							BigDecimal.ROUND_HALF_UP).intValue() < (ImpressionAdView
							.getRefreshInterval() / 1000) - 10) {
						isToReloadAd = false;
					}
				}
			}

			if (isToReloadAd) {
				if (!AdConfig.isCacheDisabled()) {
					// The new request time is stored before the request, so ticks inside the next
					// window fall through to the cache branch.
					reporter.putValue(
							labels[1],
							currentTime.toString());
				}
				AdLog.log(labels[3]);
				// request a new ad
				ImpressionAdView
						.requestAd(ImpressionAdView.getViewContext());
				return;
			}
			if (!AdConfig.isCacheDisabled()) {
				AdLauncher launcher = reporter.getCachedAd();
				if (launcher != null && !launcher.equals("")) {
					AdLog.log(labels[0]);
					launcher.setContext(ImpressionAdView
							.getAppContext());
					// Fetches the image bytes on this timer thread, so the handler receives ready
					// bytes and does no download itself.
					byte[] imageBytes = launcher
							.downloadBytes(launcher.getContent());
					Message message = new Message();
					message.obj = launcher;
					Bundle bundle = new Bundle();
					bundle.putByteArray(
							labels[2], imageBytes);
					message.setData(bundle);
					message.what = 1;
					ImpressionAdView.handler
							.sendMessage(message);
					return;
				}

				// 没有缓存的广告时
				AdLog.log(labels[4]);
				// With no usable cached ad, the handler still gets a what=1 message, and obj is
				// whatever getCachedAd returned.
				Message message = new Message();
				message.obj = launcher;
				message.what = 1;
				ImpressionAdView.handler.sendMessage(message);
			}

		}
	}
}
