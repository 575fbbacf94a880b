package make.progess.everyday.Lifeassistant;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BmapDialogKeyListener implements DialogInterface.OnKeyListener {
	final BmapActivity activity;

	BmapDialogKeyListener(BmapActivity bmapactivity) {
		activity = bmapactivity;
	}

	public final boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent) {
		if (i == KeyEvent.KEYCODE_MENU)
			dialoginterface.dismiss();
		return false;
	}
}
