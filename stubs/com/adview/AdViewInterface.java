// Stand-in for the AdView ad service (outside code): what an AdViewLayout tells its host.
package com.adview;

public interface AdViewInterface {
	void onDisplayAd();

	void onClickAd();
}
