/*
 * Share button handler for the ad web layout: it builds a send intent that carries the stored text
 * and opens the system chooser from the layout's activity. The action, MIME type, extra keys, text
 * prefix and chooser title all come from labels, which are rebuilt when the class loads with this
 * class's own five XOR keys.
 */
package com.welvefen.adlib_android;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	private static final String[] labels = new String[] {
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars("")),
			deobfuscate(toXorChars(""))};
	private final String shareText;
	final AdWebLayout parentView;

	ShareClickListener(AdWebLayout parentView, String shareText) {
		this.parentView = parentView;
		this.shareText = shareText;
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
				content[i] ^= 0x0c;
				break;
			case 1:
				content[i] ^= 0x42;
				break;
			case 2:
				content[i] ^= 0x2b;
				break;
			case 3:
				content[i] ^= 0x78;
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
	public final void onClick(View v) {
		// labels[3] is the intent action and labels[0] the MIME type.
		Intent share = new Intent(labels[3]);
		share.setType(labels[0]);
		share.putExtra(labels[1],
				"");
		// The shared body is labels[5] followed by the stored text.
		share.putExtra(labels[2], labels[5]
				+ shareText);
		// createChooser makes the user pick a target app each time, with labels[4] as the title.
		AdWebLayout.getActivity(parentView).startActivity(
				Intent.createChooser(share, labels[4]));
	}
}
