/*
 * Builds a full-screen vertical browser screen for an AdActivity: a thin progress strip on top, a
 * WebView that fills the leftover height, and a bottom toolbar with back, forward, refresh and a
 * tappable image. The constructor creates the WebView, stores it on the activity through
 * AdActivity.setWebView, and from then on reads it back through getWebView, so the activity holds
 * the browser that the listeners and clients act on. Every bitmap is read from the app's assets
 * under a name taken from assetNames by index, and each is sized by multiplying its pixel size by
 * AdActivity.getScale.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * WebView layout
 */
final class AdWebLayout extends LinearLayout {
    /**
     * Built once at class load by passing each literal through encodeChars and then decode;
     * indexes 0 to 5 and 7 are asset file names, and index 6 is a ProgressBar field name written
     * by reflection.
     */
    private static final String[] assetNames = new String[]{
            decode(encodeChars("")), decode(encodeChars("")), decode(encodeChars("")),
            decode(encodeChars("")), decode(encodeChars("")), decode(encodeChars("")), decode(encodeChars("")),
            decode(encodeChars(""))};

    // UI elements and actions
    final AdActivity activity;
    /**
     * First child of the layout, so the progress strip sits above the WebView.
     */
    RelativeLayout progressHolder = null;
    /**
     * Runs from 0 to 100 and starts empty.
     */
    ProgressBar progressBar = null;
    /**
     * Created first in the constructor, with this layout passed to VisibilityHandler.
     */
    Handler handler;
    /**
     * Fills the fourth toolbar slot; its click listener receives the page URL.
     */
    private ImageView adImage;

    /**
     * Constructor
     *
     * @param activity     AdActivity
     * @param context      Context
     * @param clickArgsStr The page URL
     */
    public AdWebLayout(final AdActivity activity, Context context, final String clickArgsStr) {
        super(context);
        this.handler = new VisibilityHandler(this);

        // 初始化
        this.activity = activity;
        // Sets the layout parameters
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        progressHolder = new RelativeLayout(context);
        this.addView(progressHolder);
        // The progress bar
        try {
            progressBar = new ProgressBar(context);
            // Writes false through ReflectUtil into the ProgressBar field named by assetNames[6],
            // before the public setIndeterminate(false) call.
            ReflectUtil.setFieldValue(progressBar, assetNames[6], new Boolean(false));
            progressBar.setIndeterminate(false);
            progressBar.setProgressDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
            progressBar.setIndeterminateDrawable(getResources().getDrawable(
                    android.R.drawable.progress_indeterminate_horizontal));
            int adjmin = 5;
            progressBar.setMinimumHeight(adjmin);
            // The strip is 5 scaled units tall: at scale 1.5 that is (int) 7.5 = 7 pixels, while
            // the raw minimum height stays 5.
            RelativeLayout.LayoutParams progParas = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    (int) (AdActivity.getScale(activity) * 5));
            progressBar.setLayoutParams(progParas);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setId(3);
            progressHolder.addView(progressBar);
            // add ad image
            adImage = new ImageView(context);
            adImage.setOnClickListener(new ShareClickListener(this, clickArgsStr));
            Bitmap adBm = BitmapFactory.decodeStream(getResources().getAssets().open(assetNames[5]));
            // A 40x30 asset at scale 2.0 gives an 80x60 pixel image.
            int adImageWidth = (int) (adBm.getWidth() * AdActivity.getScale(activity));
            int adImageHeight = (int) (adBm.getHeight() * AdActivity.getScale(activity));

            LinearLayout.LayoutParams adImageParams = new LinearLayout.LayoutParams(adImageWidth, adImageHeight);
            adImage.setBackgroundDrawable(new BitmapDrawable(adBm));
            adImage.setLayoutParams(adImageParams);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Created after the progress holder is added and before the toolbar, so it becomes the
        // middle child.
        AdActivity.setWebView(activity, new WebView(context));
        // Allow JavaScript
        AdActivity.getWebView(activity).getSettings().setJavaScriptEnabled(true);
        // No file access for the remote page
        AdActivity.getWebView(activity).getSettings().setAllowFileAccess(false);
        // Allow zoom controls
        AdActivity.getWebView(activity).getSettings().setBuiltInZoomControls(true);
        AdActivity.getWebView(activity).getSettings().setPluginsEnabled(false);
        AdActivity.getWebView(activity).getSettings().setSupportZoom(true);

        // Add the webview
        this.addView(AdActivity.getWebView(activity));

        // Bottom toolbar: back, forward, refresh, share
        LinearLayout bottomContainer = new LinearLayout(context);
        Bitmap bmBackground = null;
        try {
            bmBackground = BitmapFactory.decodeStream(getResources().getAssets().open(assetNames[0]));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The toolbar height comes from the background bitmap's height times the scale, and the
        // same height is reused for each slot below.
        int bottomContainerHeight = (int) (bmBackground.getHeight() * AdActivity.getScale(activity));
        bottomContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, bottomContainerHeight));
        bottomContainer.setBackgroundDrawable(new BitmapDrawable(bmBackground));

        // Weight 1 with WRAP_CONTENT width makes the four slots share the toolbar width equally;
        // one params object serves all four.
        LinearLayout.LayoutParams equalPixFillWidth = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, bottomContainerHeight, (float) 1);
        RelativeLayout leftDiv = new RelativeLayout(context);
        leftDiv.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout middleDiv = new RelativeLayout(context);
        middleDiv.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout rightDiv = new RelativeLayout(context);
        rightDiv.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout shareDiv = new RelativeLayout(context);
        shareDiv.setGravity(Gravity.CENTER_HORIZONTAL);

        leftDiv.setLayoutParams(equalPixFillWidth);
        middleDiv.setLayoutParams(equalPixFillWidth);
        rightDiv.setLayoutParams(equalPixFillWidth);
        shareDiv.setLayoutParams(equalPixFillWidth);

        // The buttons and their enabled and disabled bitmaps are stored on the activity, so the
        // activity holds both images for each button.
        activity.backButton = new Button(context);
        activity.forwardButton = new Button(context);
        try {
            activity.backEnabledImage = BitmapFactory.decodeStream(getResources().getAssets().open(assetNames[1]));
            activity.backDisabledImage = BitmapFactory.decodeStream(getResources().getAssets().open(assetNames[7]));
            // The back button takes its size from the enabled image, scaled the same way as the
            // other bitmaps.
            int iWidth = (int) (activity.backEnabledImage.getWidth() * AdActivity.getScale(activity));
            int iHeight = (int) (activity.backEnabledImage.getHeight() * AdActivity.getScale(activity));
            LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(
                    iWidth, iHeight);
            activity.backButton.setLayoutParams(iParams);

            activity.forwardEnabledImage = BitmapFactory.decodeStream(getResources().getAssets().open(assetNames[3]));
            activity.forwardDisabledImage = BitmapFactory.decodeStream(getResources().getAssets().open(assetNames[4]));
            int lWidth = (int) (activity.forwardEnabledImage.getWidth() * AdActivity.getScale(activity));
            int lHeight = (int) (activity.forwardEnabledImage.getHeight() * AdActivity.getScale(activity));
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    lWidth, lHeight);
            activity.forwardButton.setLayoutParams(lParams);
            // A newly created WebView has no history yet, so at this point this picks the disabled
            // image; forward at 152 works the same way.
            if (AdActivity.getWebView(activity).canGoBack()) {
                activity.backButton.setBackgroundDrawable(new BitmapDrawable(activity.backEnabledImage));
            } else {
                activity.backButton.setBackgroundDrawable(new BitmapDrawable(activity.backDisabledImage));
            }

            activity.backButton.setOnClickListener(new BrowserNavListener(this));

            if (AdActivity.getWebView(activity).canGoForward()) {
                activity.forwardButton.setBackgroundDrawable(new BitmapDrawable(activity.forwardEnabledImage));
            } else {
                activity.forwardButton.setBackgroundDrawable(new BitmapDrawable(activity.forwardDisabledImage));
            }
            activity.forwardButton.setOnClickListener(new ForwardClickListener(this));
            // refresh
            Button refresh = new Button(context);
            refresh.setOnClickListener(new ReloadClickListener(this));
            Bitmap ref = BitmapFactory.decodeStream(getResources().getAssets().open(assetNames[2]));
            int refW = (int) (ref.getWidth() * AdActivity.getScale(activity));
            int refH = (int) (ref.getHeight() * AdActivity.getScale(activity));
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(refW, refH);
            refresh.setLayoutParams(pp);
            refresh.setBackgroundDrawable(new BitmapDrawable(ref));

            // Each control sits centered in its own slot; from left to right the order is back,
            // forward, refresh, image.
            leftDiv.addView(activity.backButton);
            middleDiv.addView(activity.forwardButton);
            rightDiv.addView(refresh);
            shareDiv.addView(adImage);

            bottomContainer.addView(leftDiv);
            bottomContainer.addView(middleDiv);
            bottomContainer.addView(rightDiv);
            bottomContainer.addView(shareDiv);

            // Added after the WebView, so the toolbar sits at the bottom of the layout.
            this.addView(bottomContainer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // WRAP_CONTENT height with weight 1 lets the WebView take all the vertical space left
        // between the progress strip and the toolbar.
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        webViewParams.weight = 1;
        AdActivity.getWebView(activity).setLayoutParams(webViewParams);
        AdActivity.getWebView(activity).getSettings().setJavaScriptEnabled(true);
        AdActivity.getWebView(activity).requestFocus();
        AdActivity.getWebView(activity).setWebChromeClient(new ProgressWebChromeClient(this));
        AdActivity.getWebView(activity).setWebViewClient(new AdWebViewClient(this));
        // Loading starts only after the chrome and view clients are attached, so their callbacks
        // cover the first page.
        AdActivity.getWebView(activity).loadUrl(clickArgsStr);
    }

    /**
     * Static accessor for the activity that owns the given layout.
     */
    static AdActivity getActivity(AdWebLayout frag) {
        return frag.activity;
    }

    /**
     * XORs each char in place with a key picked by its position mod 5 (8, 79, 45, 90, 7); for
     * example, index 7 uses 7 % 5 = 2, key 45. It returns the interned result, and the input array
     * is modified.
     */
    private static String decode(char[] strCharArray) {
        int cLength = strCharArray.length;
        for (int i = 0; i < cLength; i++) {
            char curChar = strCharArray[i];
            switch (i % 5) {
                case 0:
                    curChar ^= 8;
                    break;
                case 1:
                    curChar ^= 79;
                    break;
                case 2:
                    curChar ^= 45;
                    break;
                case 3:
                    curChar ^= 90;
                    break;
                default:
                    curChar ^= 7;
                    break;
            }
            strCharArray[i] = curChar;
        }
        return new String(strCharArray).intern();
    }

    /**
     * Turns the text into a char array; for a one-char input, that char is XORed with 7 before
     * decode sees it.
     */
    private static char[] encodeChars(String clearText) {
        char[] clearTextCharArray = clearText.toCharArray();
        if (clearTextCharArray.length < 2) {
            clearTextCharArray[0] ^= 7;
        }
        return clearTextCharArray;
    }
}
