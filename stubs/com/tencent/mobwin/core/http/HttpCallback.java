// Stand-in for the ad network's HttpCallback (an ad service): what HttpTask calls back.
package com.tencent.mobwin.core.http;

import org.apache.http.HttpResponse;

public interface HttpCallback {
	void onResponse(HttpResponse response, HttpTask task);

	void onFailure(int code, HttpTask task);
}
