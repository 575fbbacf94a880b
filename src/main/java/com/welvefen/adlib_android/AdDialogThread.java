/*
 * A worker thread that builds a confirm/cancel dialog for a package name taken from AdConfig. It
 * does not show the dialog itself. Instead it hands the prepared AlertDialog.Builder to
 * HalfAdView.uiHandler as message 1, so the UI thread shows it. If the package name is blank,
 * nothing is posted; any exception is only logged.
 */
package com.welvefen.adlib_android;

import android.app.AlertDialog;
import android.os.Message;

final class AdDialogThread extends Thread {
	private static final String[] messages = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	/**
	 * A one-character input has its single char XORed with 'z' before decode applies the
	 * positional keys as well.
	 */
	private static char[] toChars(String str) {
		int length = str.length();
		char[] chars = str.toCharArray();
		if(length < 2)
			chars[0] ^= 'z';
		return chars;
	}

	/**
	 * XORs each char in place with a key chosen by its index modulo 5, so the keys repeat every
	 * five chars. The result is interned.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for(int i = 0; length > i; i++) {
			char c = chars[i];
			byte b;
			switch (i % 5) {
			case 0:
				b = 125;
				break;
			case 1:
				b = 11;
				break;
			case 2:
				b = 48;
				break;
			case 3:
				b = 85;
				break;
			default:
				b = 122;
				break;
			}
			chars[i] = (char) (c^b);
		}
		return new String(chars).intern();
	}

	public final void run() {
		try {
			String strPackage = AdConfig.getPackageName(1);

			if (StorageUtil.isBlank(strPackage)) return;

			AdLog.info(new StringBuilder(messages[0])
					.append(strPackage).toString());

			AlertDialog.Builder localBuilder = new AlertDialog.Builder(
					HalfAdView.getHostContext()).setTitle(messages[3]).setMessage(
					messages[5]);
			localBuilder.setPositiveButton(messages[2],
					new ConfirmListener(this, strPackage));
			localBuilder.setNegativeButton(messages[1],
					new CancelListener(this));

			Message message = new Message();
			message.what = 1;
			message.obj = localBuilder;
			// Message 1 carries the builder in obj, and the receiving handler is expected to
			// create and show the dialog from it.
			HalfAdView.uiHandler.sendMessage(message);
		} catch (Exception e) {
			AdLog.debug(messages[4]);
		}
	}
}
