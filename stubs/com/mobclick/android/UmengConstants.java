// Stand-in for the Umeng analytics service (outside code): its settings.
package com.mobclick.android;

public class UmengConstants {
	public static boolean enableCacheInUpdate;
}
