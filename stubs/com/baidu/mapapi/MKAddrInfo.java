// Stand-in for Baidu's map SDK (outside code): the address MKSearch.reverseGeocode answers with.
package com.baidu.mapapi;

public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
}
