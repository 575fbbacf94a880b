// Stand-in for the ad network's DownloadInfo (an ad service): one download's id and title.
package com.welvefen.download;

public class DownloadInfo {
	public int id;
	public String title;
}
