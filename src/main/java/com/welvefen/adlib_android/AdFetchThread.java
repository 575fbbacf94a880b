/*
 * A worker thread that asks AdConfig for an ad, downloads the ad's content bytes and posts the
 * result to HalfAdView.uiHandler as message 2. The receiver therefore has to cope with three
 * shapes of message 2: the launcher plus a byte bundle, a bare launcher, or an empty message after
 * an exception.
 */
package com.welvefen.adlib_android;

import android.os.Bundle;
import android.os.Message;

final class AdFetchThread extends Thread {
	private static final String[] messages = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	/**
	 * Same key steps as in the other string tables here, with 'G' as the extra XOR for a
	 * one-character input and 79, 4, 118, 75, 71 as the positional keys.
	 */
	private static char[] toChars(String str) {
		int length = str.length();
		char[] chars = str.toCharArray();
		if(length < 2)
			chars[0] ^= 'G';
		return chars;
	}

	private static String decode(char[] chars) {
		int length = chars.length;
		for(int i = 0; length > i; i++) {
			char c = chars[i];
			byte b;
			switch (i % 5) {
			case 0:
				b = 79;
				break;
			case 1:
				b = 4;
				break;
			case 2:
				b = 118;
				break;
			case 3:
				b = 75;
				break;
			default:
				b = 71;
				break;
			}
			chars[i] = (char) (c^b);
		}
		return new String(chars).intern();
	}

	public final void run() {
		try {
			AdLauncher launcher = AdConfig.requestAd(HalfAdView.getHostContext());
			if (launcher != null && !launcher.equals("")) {
				byte[] content = launcher.downloadBytes(launcher.getContent());
				Message msg = new Message();
				msg.obj = launcher;
				Bundle data = new Bundle();
				data.putByteArray(messages[2], content);
				msg.setData(data);
				msg.what = 2;
				HalfAdView.uiHandler.sendMessage(msg);
				// When cacheEnabled is true, the code falls through and posts a second message 2
				// with the launcher but no bytes, after the one that did carry them.
				if(!AdConfig.cacheEnabled) return;
			}
			AdLog.debug(messages[0]);
			// This is also the path when requestAd returns null, which sends message 2 with a null
			// obj.
			Message msg = new Message();
			msg.obj = launcher;
			msg.what = 2;
			HalfAdView.uiHandler.sendMessage(msg);
		} catch (Exception e) {
			AdLog.debug(messages[1]);
			// After a failure, an empty message 2 is still sent, so the UI side is always
			// notified.
			HalfAdView.uiHandler.sendEmptyMessage(2);
		}
	}
}
