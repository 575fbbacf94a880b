// Stand-in for Baidu's map SDK (outside code): one place that a search found.
package com.baidu.mapapi;

public class MKPoiInfo {
	public GeoPoint pt;
}
