/*
 * Map screen for the to-do entries. onCreate sets up the layout, a grid menu shown in a dialog,
 * the button and touch listeners, the map manager and a reverse-geocoding search. onResume starts
 * location updates and, depending on intent extras, opens the add form, centers on one entry, or
 * loads an entry for editing; onPause stops what onResume started. Panel visibility, the adding
 * and editing flags, the temporary marker overlay and the selected point are shared state, changed
 * both here and by the listener classes that receive this activity. Entries come from the
 * application object and are drawn as one itemized overlay, with the user location overlay on top.
 */
package make.progess.everyday.Lifeassistant;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.adview.AdViewInterface;
import com.adview.AdViewLayout;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BmapActivity extends MapActivity implements AdViewInterface {
	
       private ImageButton locateButton;
       static final int menuItemView = 0;
       static final int menuItemLocation = 1;
       static final int menuItemPlaces = 2;
       static final int menuItemAdd = 3;
       static final int menuItemSearch = 4;
       static final int menuItemClose = 5;
       /**
        * Position i of menuIcons and menuLabels describes grid item i, and the positions line up
        * with the menuItem constants; for example 3 is menuItemAdd and ic_menu_add.
        */
       int[] menuIcons = new int[] { android.R.drawable.ic_menu_view,
				android.R.drawable.ic_menu_mylocation,
				android.R.drawable.ic_menu_myplaces,
				android.R.drawable.ic_menu_add,
				android.R.drawable.ic_menu_search,
				android.R.drawable.ic_menu_rotate };
		String[] menuLabels = new String[] { "", "", "", "", "", "" };
		/**
		 * Builds one map per label with keys itemImage and itemText, bound to item_image and
		 * item_text in menu_item; menuImageId must be at least as long as menuLabels, or the loop
		 * throws.
		 */
		private SimpleAdapter buildMenuAdapter(String[] menuLabels, int[] menuImageId) {
			ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < menuLabels.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("itemImage", menuImageId[i]);
				map.put("itemText", menuLabels[i]);
				menuList.add(map);
			}
			return new SimpleAdapter(this,
					menuList,
					R.layout.menu_item,
					new String[] { "itemImage", "itemText" },
					new int[] { R.id.item_image, R.id.item_text });
		}

	MapView mapView = null;
	MKSearch geocoder = null;
	private LocationListener locationListener = null;
	MyLocationOverlay myLocationOverlay = null;
	private BMapManager mapManager = null;

	Location_app app; 
	EditText searchEdit,todoEdit,addressEdit;
	ProgressDialog progressDialog;
	AlertDialog dialog;
	GeoPoint defaultPoint;
	GeoPoint selectedPoint;
	RelativeLayout searchPanel,resultPanel,mainPanel,tipPanel;
	boolean adding = false;
	boolean editing = false;
	boolean followLocation = false;
	String savedId = null;
	MyOverLay markerOverlay;
	String activeIdText;
	GridView gridView;
	View dialogView;
	
	final void showAddForm() {
		mainPanel.setVisibility(View.VISIBLE);
		searchPanel.setVisibility(View.GONE);
		resultPanel.setVisibility(View.VISIBLE);
		tipPanel.setVisibility(View.GONE);
		showToast("");
	}
	/**
	 * Rebuilds the overlay list: it clears the list, adds one itemized overlay holding every entry
	 * (if there are any), centers the map, then adds the location overlay again last.
	 */
	void showOverlays(long activeId) {
		Drawable marker = getResources().getDrawable(R.drawable.mapmarker);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker
				.getIntrinsicHeight());
		CustomItemizedOverlay itemizedOverlay = new CustomItemizedOverlay(
				marker, this);
		// The centering target starts as defaultPoint; when entries exist, activeId 0 picks the
		// last entry, and an entry whose id equals activeId overrides that. For example, with ids
		// 4, 7, 9 and activeId 7 the map centers on entry 7, and with activeId 0 it centers on
		// entry 9.
		GeoPoint point = defaultPoint;
		List<Overlay> mapOverlays = mapView.getOverlays();
		// mapOverlays was fetched before the clear, so the itemized overlay below is added to this
		// same, now emptied list.
		mapView.getOverlays().clear();

		List<ActiveInfo> nodeArray = app.getActiveInfos();
		if (nodeArray != null && nodeArray.size() > 0) {
			if(activeId==0){
				point = nodeArray.get(nodeArray.size()-1).getgeoPoint();//缩放至最后添加的活动
			}
			for (int i = 0; i < nodeArray.size(); i++) {
				GeoPoint p = nodeArray.get(i).getgeoPoint();				
				if (nodeArray.get(i).get_id() == activeId) point = p;
				OverlayItem item = new OverlayItem(p, nodeArray.get(i).getTodo(), "地址位置信息:"
						+ nodeArray.get(i).getAddress());
				itemizedOverlay.addOverlay(item);
			}
			mapOverlays.add(itemizedOverlay);
		}
		// If no point was chosen, the map keeps its current center.
		if (point != null)
			centerMap(point);
		mapView.getOverlays().add(myLocationOverlay);
	}

	void centerMap(GeoPoint point) {
		MapController mapController = mapView.getController();
		mapController.animateTo(point);
	}



	void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(),
				msg,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	void clearEditing() {
		editing = false;
	}

	// marks the touched point on the map and looks up its address
	void selectPoint(Point touchPoint, Context context) {
		progressDialog.show();
		// The touch pixels are converted with the current projection, so this must run before the
		// zoom and pan below change that projection.
		selectedPoint = mapView.getProjection().fromPixels(touchPoint.x, touchPoint.y);
		List<Overlay> mapOverlays = mapView.getOverlays();
		// Removing the previous marker first keeps at most one selection marker on the map.
		mapOverlays.remove(markerOverlay);
		markerOverlay = new MyOverLay(selectedPoint, context);
		mapOverlays.add(markerOverlay);
		// The address result arrives asynchronously through the listener passed to geocoder.init
		// in onCreate.
		geocoder.reverseGeocode(selectedPoint);
		MapController mapController = mapView.getController();
		mapController.setZoom(16);
		mapController.animateTo(selectedPoint);
		mapView.invalidate();
	}

	void showShortToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(),
				msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Returns to search mode: clears both the adding and editing flags and removes the temporary
	 * marker overlay.
	 */
	void showSearchPanel() {
		mainPanel.setVisibility(View.VISIBLE);
		searchPanel.setVisibility(View.VISIBLE);
		resultPanel.setVisibility(View.GONE);
		tipPanel.setVisibility(View.VISIBLE);
		adding = false;
		editing = false;
		mapView.getOverlays().remove(markerOverlay);
	}

	void showProgress() {
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // The window flag and theme are set before super.onCreate and setContentView so that they
	    // apply to the first window shown.
	    getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
	    LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setTheme(android.R.style.Theme_NoTitleBar);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mapview);
		
		
		
		((AdViewLayout)findViewById(R.id.adview)).setAdViewInterface(this);
		app = (Location_app)this.getApplication();
		 
		searchPanel = (RelativeLayout)findViewById(R.id.map_search);
		resultPanel = (RelativeLayout)findViewById(R.id.map_result);
		mainPanel = (RelativeLayout)findViewById(R.id.all);
		tipPanel = (RelativeLayout)findViewById(R.id.map_tip);
		todoEdit = (EditText)findViewById(R.id.EditText_todo);
		addressEdit = (EditText)findViewById(R.id.EditText_address);
		
		// One spinner dialog shared by showProgress and selectPoint; it is cancelable, so the user
		// can dismiss it with back.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在执行操作，请稍等.....");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);

                 // 加载布局文件
		dialogView = View.inflate(this, R.layout.map_menu, null);
		// 设置view
		dialog = new AlertDialog.Builder(this).create();
		// The menu dialog is created once here; onMenuOpened builds a new one only if this field
		// is null.
		dialog.setView(dialogView);
		dialog.setOnKeyListener(new BmapDialogKeyListener(this));
		
		gridView = (GridView) dialogView.findViewById(R.id.gridview);		
		SimpleAdapter mSchedule = buildMenuAdapter(menuLabels, menuIcons);
		gridView.setAdapter(mSchedule);
		gridView.setOnItemClickListener(new MapMenuItemClickListener(this));
		
		TextView TextView_back = (TextView)findViewById(R.id.TextView_back);
		TextView_back.setOnClickListener(new MapRelocateClickListener(this));
		
		
		ImageButton saveButton = (ImageButton)findViewById(R.id.save_active_btn);
		saveButton.setOnClickListener(new SaveActiveInfoListener(this));
		ImageButton backButton = (ImageButton)findViewById(R.id.return_btn);
		backButton.setOnClickListener(new ReturnResultListener(this));
		ImageButton closeButton = (ImageButton)findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new CloseActivityListener(this));
		ImageButton resetButton = (ImageButton)findViewById(R.id.clear_btn);
		resetButton.setOnClickListener(new ClearSelectionListener(this));
		ImageButton relocateButton = (ImageButton)findViewById(R.id.relocate_btn);
		relocateButton.setOnClickListener(new LocateClickListener(this));
		
		locateButton = (ImageButton)findViewById(R.id.search_btn);
		searchEdit = (EditText)findViewById(R.id.search_text);

		locateButton.setOnClickListener(new PoiSearchListener(this));

		// The map manager is initialized before it is passed to initMapActivity and to
		// geocoder.init below.
		mapManager = new BMapManager(getApplication());
		mapManager.init("", null);

		super.initMapActivity(mapManager);

		mapView = (MapView) this.findViewById(R.id.map);
		mapView.setOnTouchListener(new MapTouchListener(this));
		mapView.setTraffic(true);
		
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);

		MapController mapController = mapView.getController();
		// The location overlay is added now, and showOverlays adds it again after it clears the
		// list.
		myLocationOverlay = new MyLocationOverlay(this, mapView);
		
		mapView.getOverlays().add(myLocationOverlay);
		mapController.setZoom(15);

        locationListener = new MapLocationListener(this);
        
        geocoder = new MKSearch();        
        geocoder.init(mapManager, new MapSearchListener(this));

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		mapManager.destroy();
		Log.d(TAG, "ondestroy");
		super.onDestroy();
	}
	
	public void onDisplayAd() {
		
	}

	public void onClickAd() {
		
	}
	
	/**
	 * Shows the grid dialog in place of the system menu; returning false keeps the system menu
	 * itself from opening, while the placeholder item from onCreateOptionsMenu is what lets this
	 * run.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (dialog == null) 
			dialog = new AlertDialog.Builder(this).setView(dialogView).show();
		else 
			dialog.show();
		return false;
	}
	
	@Override
	 protected void onPause() {
		// Reverses onResume's steps while paused: location updates, my-location and compass
		// tracking, and the map manager are stopped.
		mapManager.getLocationManager().removeUpdates(locationListener);
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass();
		mapManager.stop();
		super.onPause();
		MobclickAgent.onPause(this);
		Log.d(TAG, "onpause");
	 }

	@Override
	 protected void onResume() {
		mapManager.getLocationManager().requestLocationUpdates(locationListener);
		myLocationOverlay.enableMyLocation();
		myLocationOverlay.enableCompass();
		mapManager.start();
        // Intent extras choose the mode, checked in this order: Add_Active opens the add form
        // centered on the newest entry, location centers on that entry id, edit_active opens the
        // form filled from the database, and otherwise all entries are shown; -1 marks an absent
        // long extra.
        if(this.getIntent().getStringExtra("Add_Active") != null) {
	        this.showAddForm();
	        showOverlays(0);
	        // adding is set after the overlays are drawn; showSearchPanel clears it.
	        adding = true;
        } else if(this.getIntent().getLongExtra("location", -1) != -1){
		    showOverlays(this.getIntent().getLongExtra("location", 0));
		    Log.d("Debug", "location");
        }else if((this.getIntent().getLongExtra("edit_active", -1) != -1)){
        	this.showAddForm();
		    activeIdText = String.valueOf(this.getIntent().getLongExtra("edit_active", 0));
		    showOverlays(Long.parseLong(activeIdText));
			OperateDb ndb = new OperateDb(this);
			String sqlSearchActive="select Todo,Address from mytable where _id="+activeIdText;
			Cursor cursor = ndb.query(sqlSearchActive, null);
			while (cursor.moveToNext()) {
				todoEdit.setText(cursor.getString(cursor.getColumnIndex("Todo")));
				addressEdit.setText(cursor.getString(cursor.getColumnIndex("Address")));
			}
			cursor.close();
			ndb.close();
		    Log.d("Debug", "edit");
		    editing = true;
		}else
		{
			showOverlays(0);
			Log.d("Debug", "nothing");
		}
		super.onResume();
		MobclickAgent.onResume(this);
	 }
	
	@Override
	 protected void onStart() {
		Log.d(TAG, "onstart");
		super.onStart();
	 }
	
	@Override
	 protected void onStop() {
		Log.d(TAG, "onstop");
		super.onStop();
	 }
	/**
	 * TAG is an instance field set at construction, before any lifecycle method logs with it.
	 */
	String TAG = "Debug";
}
