/*
 * Runs off the UI thread to read a URL from AdConfig.getUrl(1). If the URL is not blank, it
 * prepares an AlertDialog.Builder with a title, a message, a positive button that gets the URL and
 * a negative button. The builder is posted to the view's handler as message what 2, because
 * Android views must be touched on the thread that owns them. A blank URL posts nothing. Any
 * exception is logged, and no message is sent.
 */
package com.welvefen.adlib_android;

import android.app.AlertDialog;
import android.os.Message;

/**
 * 对话框调度.
 * 
 */
final class UrlDialogThread extends Thread {

    private static final String[] labels = new String[] { decode(toCharKey("")), decode(toCharKey("")),
            decode(toCharKey("")), decode(toCharKey("")), decode(toCharKey("")),
            decode(toCharKey("")) };

    private final WelvefenAdView adView;

    UrlDialogThread(WelvefenAdView adView) {
        this.adView = adView;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        try {

            String url = AdConfig.getUrl(1);
            // StorageUtil.isBlank treats null, empty and whitespace-only values as blank, so none
            // of them produces a dialog.
            if (!StorageUtil.isBlank(url)) {
                AdLog.info(labels[1] + url);
                AlertDialog.Builder builder = new AlertDialog.Builder(adView.getContext());
                builder.setTitle(labels[0]).setMessage(labels[5]);
                // Both listeners receive this thread, and they can reach the ad view through
                // getAdView.
                builder.setPositiveButton(labels[4], new ViewOpenUrlListener(this, url));
                builder.setNegativeButton(labels[3], new NoOpClickListener(this));
                Message m = new Message();
                // What 2 separates this dialog request from the what 1 messages the ad loader
                // sends to the same handler.
                m.what = 2;
                m.obj = builder;
                adView.handler.sendMessage(m);
            }
        } catch (Exception e) {
            // The failure is only logged, so the view gets no message and shows no dialog.
            AdLog.debug(labels[2]);
        }
    }

    /**
     * Lets other classes in the package holding this thread reach its private ad view.
     */
    static WelvefenAdView getAdView(UrlDialogThread urlDialogThread) {
        return urlDialogThread.adView;
    }

    /**
     * separate real key
     * 
     * @param key initial key
     * @return real key
     */
    private static char[] toCharKey(String key) {
        // A key shorter than two characters has its first character XORed with 0x70, the constant
        // decode applies where index mod 5 is 4.
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x70;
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
        // Applies one of five XOR constants by index mod 5, so index 3 uses 0x37, changing the
        // array in place and returning the interned string.
        int len = chars.length;
        for (int index = 0; index < len; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x54;
                    break;
                case 1:
                    chars[index] ^= 0x76;
                    break;
                case 2:
                    chars[index] ^= 0x6F;
                    break;
                case 3:
                    chars[index] ^= 0x37;
                    break;
                case 4:
                    chars[index] ^= 0x70;
                    break;
                default:

            }
        }
        return new String(chars).intern();
    }

}
