/*
 * Runs off the UI thread to fetch one ad from AdConfig for the view's context. When an ad comes
 * back, it reports the ad unless AdConfig.isNoPermit is set, downloads the ad's content bytes and
 * posts both to the view's handler. The no-ad branch and any exception also post a message with
 * what 1. The handler therefore tells the outcome apart by the message's obj and data, not by its
 * code.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

/**
 * 广告载入调度.
 * 
 */
final class AdLoaderThread extends Thread {

    /**
     * Entry 1 is the Bundle key for the downloaded bytes, so the code that reads the message must
     * use the same key; the other entries are debug texts.
     */
    private static final String[] labels = new String[] { decode(toCharKey("")), decode(toCharKey("")),
            decode(toCharKey("")), decode(toCharKey("")) };

    private final WelvefenAdView adView;

    AdLoaderThread(WelvefenAdView adView) {
        this.adView = adView;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        try {
            Context ctx = adView.getContext();
            AdLauncher ad = AdConfig.requestAd(ctx);
            try {
                AdLog.debug(labels[3]);
                // Only a non-null ad goes through the report and download path.
                if (ad != null && !ad.equals("")) {
                    AdLog.debug(labels[2]);
                    // Reporting happens before the download and is skipped when AdConfig says no
                    // permission was granted.
                    boolean noPermit = AdConfig.isNoPermit();
                    if (!noPermit) {
                        AdReporter.getInstance(ctx, null).report(ad);
                    }
                    byte[] content;
                    // The bytes travel in the message's Bundle while the ad itself goes in obj, so
                    // the handler gets both in one message.
                    content = ad.downloadBytes(ad.getContent());
                    Message m = new Message();
                    m.obj = ad;
                    Bundle b = new Bundle();
                    b.putByteArray(labels[1], content);
                    m.setData(b);
                    m.what = 1;
                    adView.handler.sendMessage(m);
                } else {
                    // No ad: the message keeps what 1 but has no Bundle data.
                    AdLog.debug(labels[0]);
                    Message m = new Message();
                    m.obj = ad;
                    m.what = 1;
                    adView.handler.sendMessage(m);
                }

            } catch (Exception e) {
                // Passes the exception on to the outer handler, which logs it and still notifies
                // the view.
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failure sends an empty what 1 message, with no obj and no data, so the handler sees
            // the same code as a missing ad.
            adView.handler.sendEmptyMessage(1);
        }
    }

    /**
     * separate real key
     * 
     * @param key initial key
     * @return real key
     */
    private static char[] toCharKey(String key) {
        // A key shorter than two characters has its first character XORed with 0x28, the constant
        // decode uses where index mod 5 is 4.
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x28;
        }
        return chars;
    }

    /**
     * decode code
     * 
     * @param chars byte code
     * @return decoded string
     */
    private static String decode(char[] chars) {
        // XORs each character in place with one of five constants chosen by index mod 5, so index
        // 6 uses 0x4D, then returns the interned string.
        int len = chars.length;
        for (int index = 0; index < len; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x7E;
                    break;
                case 1:
                    chars[index] ^= 0x4D;
                    break;
                case 2:
                    chars[index] ^= 0x2B;
                    break;
                case 3:
                    chars[index] ^= 0x5B;
                    break;
                case 4:
                    chars[index] ^= 0x28;
                    break;
                default:

            }
        }
        return new String(chars).intern();
    }

}
