/*
 * A worker thread that fetches an ad for ImpressionAdView. Unless test mode is on, it reports the
 * launcher through AdReporter, then downloads its content bytes. It posts the result to
 * ImpressionAdView.uiHandler as message 1, following the same posting pattern as AdFetchThread.
 */
package com.welvefen.adlib_android;

import android.os.Bundle;
import android.os.Message;

final class ImpressionFetchThread extends Thread {
	private static final String[] messages = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	private static char[] toChars(String str) {
		int length = str.length();
		char[] chars = str.toCharArray();
		if(length < 2)
			chars[0] ^= 79;
		return chars;
	}

	private static String decode(char[] chars) {
		int length = chars.length;
		for(int i = 0; length > i; i++) {
			char c = chars[i];
			byte b;
			switch (i % 5) {
			case 0:
				b = 76;
				break;
			case 1:
				b = 106;
				break;
			case 2:
				b = 52;
				break;
			case 3:
				b = 35;
				break;
			default:
				b = 79;
				break;
			}
			chars[i] = (char) (c^b);
		}
		return new String(chars).intern();
	}

	public final void run() {
		try {
			AdLauncher launcher = AdConfig.requestAd(ImpressionAdView.getHostContext());
			if (launcher != null && !launcher.equals("")) {
				// The report is made before the download, so an impression is recorded even if
				// downloadBytes then throws.
				if(!(AdConfig.isTestMode())) {
					AdReporter.getInstance(ImpressionAdView.getHostContext(), null).report(launcher);
				}
				byte[] content = launcher.downloadBytes(launcher.getContent());
				Message msg = new Message();
				msg.obj = launcher;
				Bundle data = new Bundle();
				data.putByteArray(messages[2], content);
				msg.setData(data);
				msg.what = 1;
				ImpressionAdView.uiHandler.sendMessage(msg);
				// With cacheEnabled true, execution continues and a second message 1 without bytes
				// follows the first one.
				if(!AdConfig.cacheEnabled) return;
			}
			AdLog.debug(messages[1]);
			Message msg = new Message();
			msg.obj = launcher;
			msg.what = 1;
			ImpressionAdView.uiHandler.sendMessage(msg);
		} catch (Exception e) {
			AdLog.debug(messages[0]);
			// On failure, an empty message 1 lets the view finish its loading state without ad
			// data.
			ImpressionAdView.uiHandler.sendEmptyMessage(1);
		}
	}
}
