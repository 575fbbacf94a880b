/*
 * Dialog key handler for the map screen. Pressing the menu key dismisses the dialog, and returning
 * false still lets the dialog handle the key as usual.
 */
package make.progess.everyday.Lifeassistant;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BmapDialogKeyListener implements DialogInterface.OnKeyListener {
	final BmapActivity activity;

	BmapDialogKeyListener(BmapActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU)
			dialog.dismiss();
		return false;
	}
}
