// Stand-in for the ad network's AdCallback (an ad service): what an ad load tells its host.
package com.welvefen.adlib_android;

import android.content.Context;

interface AdCallback {
	void onStart();

	void onFinish();

	void onFailure();

	void onDownload(Context context, String url, String duration, String path, String store, String pls,
			String pmls, String psml);

	void onClickStart();

	void onClickFinish();
}
