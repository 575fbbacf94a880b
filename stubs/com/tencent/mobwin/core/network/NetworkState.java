// Stand-in for the ad network's NetworkState (an ad service): the connection type, 0 when no proxy is needed.
package com.tencent.mobwin.core.network;

public class NetworkState {
	public static int type = 0;
}
