/*
 * Handles the map's menu grid by item position, changing follow mode, overlays and panels on the
 * activity, and cancels the menu dialog after each choice.
 */
package make.progess.everyday.Lifeassistant;

import android.view.View;
import android.widget.AdapterView;

final class MapMenuItemClickListener implements AdapterView.OnItemClickListener {

	final BmapActivity activity;

	MapMenuItemClickListener(BmapActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		// Toggles follow mode. Panels are hidden when entering it and shown when leaving it,
		// because visibility is chosen from the value before the flip at the end.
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
			// The other items turn follow mode off, so location fixes recenter the map only when
			// there are no saved places.
			activity.followLocation = false;
			if (activity.defaultPoint != null)
				activity.centerMap(activity.defaultPoint);
			else
				activity.showToast("无法获得本地定位，请稍后再试");
			break;

		case BmapActivity.menuItemPlaces:
			activity.followLocation = false;
			activity.showOverlays(0L);
			break;
		case BmapActivity.menuItemAdd:
			activity.followLocation = false;
			activity.showAddForm();
			// adding is set after the form is shown; MapTouchListener reads it to decide whether
			// taps pick a point.
			activity.adding = true;
			break;
		case BmapActivity.menuItemSearch:
			activity.followLocation = false;
			break;
		case BmapActivity.menuItemClose:
			activity.finish();
			break;
		}
		// Runs for every position, including close and any position not matched above.
		activity.dialog.cancel();
	}
}
