/*
 * Runs on the thread that owns WelvefenAdView and acts on each message by its what code. Code 1
 * builds an AdWebView from the delivered AdLauncher and raw bytes and puts it into the view, or
 * else removes the current ad and reports failure. Code 2 shows the AlertDialog.Builder carried in
 * obj. Code 4 reports and starts the download manager unless DownloadChecker says one is running.
 * Case 1 reaches case 2 only when it throws and AdConfig.controlFlag is set, and case 2 goes on
 * into case 4 only when that flag is set. Listener callbacks are wrapped so that a listener which
 * throws is logged instead of ending the update.
 */
package com.welvefen.adlib_android;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.welvefen.download.DownloadChecker;
import com.welvefen.download.DownloadManager;

final class AdMessageHandler extends Handler
{

    AdMessageHandler(WelvefenAdView adView) {
		this.adView = adView;
	}

	public final void handleMessage(Message message)
    {
        // The flag is read once before dispatch, so every branch below sees the same value for
        // this message.
        boolean flag = AdConfig.controlFlag;
        super.handleMessage(message);
        switch (message.what)
        {
        case 1: // '\001'
            try
            {
                AdLauncher adlauncher = (AdLauncher)message.obj;
                if (adlauncher != null && !adlauncher.equals(""))
                {
                    // The bytes are read from the message Bundle under dataKey; if the sender
                    // stored nothing under that key, getByteArray yields null.
                    byte rawBytes[] = message.getData().getByteArray(AdMessageHandler.dataKey);
                    // The new view becomes the pending next ad, and its colors plus a full-width,
                    // ad-height, horizontally centered layout are applied before it is attached.
                    WelvefenAdView.setNextAd(adView, new AdWebView(adlauncher, adView.getContext(), false, WelvefenAdView.getAdHeight(), WelvefenAdView.getAdWidth(), AdConfig.adStyle, rawBytes, 0, null));
                    WelvefenAdView.getNextAd(adView).setBackgroundColor(adView.getAdBackgroundColor());
                    WelvefenAdView.getNextAd(adView).setAdTextColor(adView.getAdTextColor());
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, WelvefenAdView.getAdHeight());
                    layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    WelvefenAdView.getNextAd(adView).setLayoutParams(layoutparams);
                    if (WelvefenAdView.getAdListener(adView) != null)
                        try
                        {
                            WelvefenAdView.getAdListener(adView).onReceiveAd(adView);
                        }
                        catch (Exception exception1)
                        {
                            AdLog.error(exception1.toString());
                        }
                    // The next ad gets its parent and is added as a child here, before showFirstAd
                    // (when nothing is shown yet) or replaceAd runs on it.
                    WelvefenAdView.getNextAd(adView).setParentView(adView);
                    adView.addView(WelvefenAdView.getNextAd(adView));
                    // With no current ad, the new one is shown directly; if the flag is set,
                    // execution also goes on to replaceAd.
                    if (WelvefenAdView.getCurrentAd(adView) == null)
                    {
                        WelvefenAdView.showFirstAd(adView, WelvefenAdView.getNextAd(adView));
                        if (!flag)
                            return;
                    }
                    WelvefenAdView.replaceAd(adView, WelvefenAdView.getNextAd(adView));
                    if (!flag)
                        return;
                }
                // no usable ad: drop the shown one and tell the listener
                if (WelvefenAdView.getCurrentAd(adView) != null)
                {
                    adView.removeView(WelvefenAdView.getCurrentAd(adView));
                    WelvefenAdView.setCurrentAd(adView, null);
                }
                if (WelvefenAdView.getAdListener(adView) != null)
                    try
                    {
                        WelvefenAdView.getAdListener(adView).onFailedToReceiveAd(adView);
                    }
                    catch (Exception exception2)
                    {
                        AdLog.error(exception2.getMessage());
                    }
                return;
            }
            catch (Exception exception5)
            {
                // With the flag clear, the handler stops here; otherwise control continues into
                // case 2.
                exception5.printStackTrace();
                if (!flag)
                    return;
            }
            // fall through
        case 2: // '\002'
            ((AlertDialog.Builder)message.obj).show();
            // A what=2 message must carry an AlertDialog.Builder in obj; the flag decides whether
            // case 4 runs after it.
            if (!flag)
                return;
            // fall through
        case 4: // '\004'
            // While DownloadChecker reports a running download for the host context, nothing is
            // reported and the manager is not started again.
            if (DownloadChecker.isRunning(WelvefenAdView.getHostContext(adView)))
                return;
            // The report, with a null second argument, is sent before the manager is started.
            AdReporter.report(WelvefenAdView.getHostContext(adView), null);
            DownloadManager.getInstance(WelvefenAdView.getHostContext(adView)).start();
            break;
		default:
            break;
        }
    }

    /**
     * Bundle key for the raw ad bytes; it is assigned in the static block below.
     */
    private static final String dataKey;

    /**
     * Builds dataKey the same way as the fetch thread's table but with its own keys: a one-char
     * source is first XORed with 0x21, then each char is XORed with a key that cycles by index mod
     * 5 through 60, 24, 75, 50, 33.
     */
    static 
    {
    	char str[] = "".toCharArray();
    	if(str.length < 2)
    		str[0] ^= 0x21;
    	int k = str.length;
    	for (int l = 0; k > l; l++)
    	{
    		int key;
    		switch (l % 5)
    		{
    		case 0:
    			key = 60;
    			break;
    		case 1:
    			key = 24;
    			break;
    		case 2:
    			key = 75;
    			break;
    		case 3:
    			key = 50;
    			break;
    		default:
    			key = 33;
    			break;
    		}
    		str[l] = (char) (key ^ str[l]);
    	}
    	dataKey = new String(str).intern();
    }
    /**
     * Owning ad view, set once in the constructor and used by every case.
     */
    final WelvefenAdView adView;

}
