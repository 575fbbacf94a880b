/*
 * A worker thread that prepares the confirm/cancel dialog for the impression-style ad view. It
 * reads the package name from AdConfig, stops if it is blank, and logs it. It then wires
 * ImpressionConfirmListener with that package and ImpressionCancelListener onto an
 * AlertDialog.Builder. The builder is posted to ImpressionAdView.uiHandler as message 2 for the UI
 * thread to show. Exceptions are logged and not rethrown.
 */
package com.welvefen.adlib_android;

import android.app.AlertDialog;
import android.os.Message;

final class ImpressionDialogThread extends Thread {
	private static final String[] messages = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	/**
	 * A one-character input gets an extra XOR with 79 before the positional keys are applied.
	 */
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
				b = 77;
				break;
			case 1:
				b = 28;
				break;
			case 2:
				b = 110;
				break;
			case 3:
				b = 121;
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
			String strPackage = AdConfig.getPackageName(1);
			
			if (StorageUtil.isBlank(strPackage)) {
				return;
			}

			AdLog.info(new StringBuilder(messages[4]).append(strPackage).toString());
			
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(
					ImpressionAdView.getHostContext()).setTitle(messages[1]).setMessage(
					messages[3]);
			localBuilder.setPositiveButton(messages[5],
					new ImpressionConfirmListener(this, strPackage));
			localBuilder.setNegativeButton(messages[0],
					new ImpressionCancelListener(this));

			Message message = new Message();
			// ImpressionAdView uses what 2 for the dialog, while HalfAdView uses what 1 for its
			// dialog, so the numbers are not shared between the two views.
			message.what = 2;
			message.obj = localBuilder;
			ImpressionAdView.uiHandler.sendMessage(message);
		} catch (Exception e) {
			AdLog.debug(messages[2]);
		}
	}
}
