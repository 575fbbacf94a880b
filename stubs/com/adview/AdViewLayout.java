// Stand-in for the AdView ad service (outside code): a plain, empty view that shows no ad.
package com.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {
	public AdViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// No ad is ever shown or clicked, so the host is never called back.
	public void setAdViewInterface(AdViewInterface adViewInterface) {
	}
}
