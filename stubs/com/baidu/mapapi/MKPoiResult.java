// Stand-in for Baidu's map SDK (outside code): the places a nearby search found. MKSearch searches one
// place list, so it never answers with a list of other cities.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKPoiResult {
	private final ArrayList<MKPoiInfo> places;

	MKPoiResult(ArrayList<MKPoiInfo> places) {
		this.places = places;
	}

	public int getCurrentNumPois() {
		return places.size();
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return places;
	}

	public MKPoiInfo getPoi(int i) {
		return places.get(i);
	}

	public int getCityListNum() {
		return 0;
	}

	public MKCityListInfo getCityListInfo(int i) {
		return null;
	}
}
