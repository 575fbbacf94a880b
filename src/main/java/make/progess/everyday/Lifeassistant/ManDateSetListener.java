package make.progess.everyday.Lifeassistant;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ManDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ManActivity activity;
	private final OperateDb db;

	ManDateSetListener(ManActivity ManActivity, OperateDb OperateDb) {
		activity = ManActivity;
		db = OperateDb;
	}

	public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
		String s;
		if (j + 1 < 10) {
			s = (new StringBuilder()).append("0")
			.append(j + 1).toString();
		} else {
			s = String.valueOf(j + 1);
		}
		String s1;
		if (k < 10) {
			s1 = (new StringBuilder()).append("0").append(k)
			.toString();
		} else {
			s1 = String.valueOf(k);
		}
		activity.logMsg = ((new StringBuilder()).append(i).append("-")
				.append(s).append("-").append(s1).toString());
		
		db.execSQL((new StringBuilder())
				.append("update mytable set Date='")
				.append(activity.logMsg).append("'")
				.append(" where _id=")
				.append(((ActiveInfo) activity.activeInfos
						.get(activity.rowid)).get_id()).toString());
		
		db.close();
		activity.app.setActiveInfos();
		activity.adapter.notifyDataSetChanged();
		activity.showDialog(activity.TIME_DIALOG_ID);
	}
}
