/*
 * Dialog button handler that starts an activity for the stored URL, using the action in
 * viewAction, from the context of the dialog thread's ad view. The action string is rebuilt when
 * the class loads by a char-wise XOR with this class's own five keys.
 */
package com.welvefen.adlib_android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ViewOpenUrlListener implements DialogInterface.OnClickListener {
	private final String url;
	final UrlDialogThread dialogThread;
	private static final String viewAction = deobfuscate(toXorChars(""));

	ViewOpenUrlListener(UrlDialogThread dialogThread, String url) {
		this.dialogThread = dialogThread;
		this.url = url;
	}

	private static char[] toXorChars(String string) {
		char[] content = string.toCharArray();
		if (content.length < 2) {
			content[0] ^= 0x0b;
		}
		return content;
	}

	/**
	 * XORs each char in place with one of five keys picked by index mod 5, then interns the
	 * string.
	 */
	private static String deobfuscate(char[] content) {
		int length = content.length;
		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			case 0:
				content[i] ^= 0x7b;
				break;
			case 1:
				content[i] ^= 0x11;
				break;
			case 2:
				content[i] ^= 0x43;
				break;
			case 3:
				content[i] ^= 0x07;
				break;
			default:
				content[i] ^= 0x0b;
				break;
			}
		}

		return new String(content).intern();
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		Intent intent = new Intent();
		intent.setAction(viewAction);
		intent.setData(Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets a view context, which may not be an Activity, start the
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		UrlDialogThread.getAdView(dialogThread).getContext().startActivity(intent);
	}

}
