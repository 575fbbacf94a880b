// Stand-in for Baidu's map SDK (outside code): a city where a search has results.
package com.baidu.mapapi;

public class MKCityListInfo {
	public String city;
}
