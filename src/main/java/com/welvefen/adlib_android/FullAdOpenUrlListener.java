/*
 * Dialog button handler that opens the stored URL in another activity, using the action in
 * viewAction, and then closes the full-screen ad. The action string is rebuilt when the class
 * loads, by the same char-wise XOR as the other listeners but with this class's own five keys.
 */
package com.welvefen.adlib_android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class FullAdOpenUrlListener implements DialogInterface.OnClickListener {
	private static final String viewAction = deobfuscate(toXorChars(""));
	private final String url;
	final FullAdView adView;

	FullAdOpenUrlListener(FullAdView adView, String url) {
		this.adView = adView;
		this.url = url;
	}

	private static char[] toXorChars(String string) {
		char[] content = string.toCharArray();
		if (content.length < 2) {
			content[0] ^= 0x34;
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
				content[i] ^= 0x60;
				break;
			case 1:
				content[i] ^= 0x38;
				break;
			case 2:
				content[i] ^= 0x30;
				break;
			case 3:
				content[i] ^= 0x06;
				break;
			default:
				content[i] ^= 0x34;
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
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a view's context, which need not be
		// an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adView.getContext().startActivity(intent);

		// Closes the ad only after the intent is sent, so a failing startActivity leaves the ad
		// open.
		FullAdView
		.closeAd(adView);
		
	}
}
