// Stand-in for Baidu's map SDK (outside code): the parts of an address.
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
	public String district, street, streetNumber;
}
