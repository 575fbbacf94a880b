package make.progess.everyday.Lifeassistant;

import android.view.View;
import android.widget.AdapterView;

final class MapMenuItemClickListener implements AdapterView.OnItemClickListener {

	final BmapActivity activity;

	MapMenuItemClickListener(BmapActivity bmapactivity) {
		activity = bmapactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		switch (i) {
		case BmapActivity.menuItemView:
			activity.adding = false;
			activity.clearEditing();
			activity.mapView.getOverlays().remove(
					activity.markerOverlay);
			activity.searchPanel.setVisibility(View.VISIBLE);
			activity.resultPanel.setVisibility(View.GONE);
			if (!activity.followLocation) {
				activity.tipPanel.setVisibility(View.GONE);
				activity.mainPanel.setVisibility(View.GONE);
			} else {
				activity.tipPanel.setVisibility(View.VISIBLE);
				activity.mainPanel.setVisibility(View.VISIBLE);
			}
			activity.followLocation = !activity.followLocation;
			break;

		case BmapActivity.menuItemLocation:
			activity.followLocation = false;
			if (activity.defaultPoint != null)
				activity.centerMap(activity.defaultPoint);
			else
				activity.showToast("\u65e0\u6cd5\u83b7\u5f97\u672c\u5730\u5b9a\u4f4d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			break;

		case BmapActivity.menuItemPlaces:
			activity.followLocation = false;
			activity.showOverlays(0L);
			break;
		case BmapActivity.menuItemAdd:
			activity.followLocation = false;
			activity.showAddForm();
			activity.adding = true;
			break;
		case BmapActivity.menuItemSearch:
			activity.followLocation = false;
			break;
		case BmapActivity.menuItemClose:
			activity.finish();
			break;
		}
		activity.dialog.cancel();
	}
}
