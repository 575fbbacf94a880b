/*
 * Builds the horizontal banner for one download item: a bold title on the left and, on the right,
 * a box holding two icons loaded from app assets. Each icon is scaled by AdActivity.getScale for
 * the owning activity. The item id becomes the view id and the tag of both icons, and each icon's
 * click listener is given this layout. Those listeners can reach the activity through the static
 * getActivity accessor.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvefen.download.DownloadInfo;

import java.io.IOException;

/**
 * 广告条.
 * 
 */
final class AdBannerLayout extends LinearLayout {
    /**
     * Asset names for the icons: entry 0 is decoded twice, once to size the icon box and once for
     * the left icon, and entry 1 is the right icon.
     */
    private static final String[] labels = new String[] { decode(toCharKey("")),
            decode(toCharKey(""))
    };

    /**
     * 广告条.
     * 
     * @param activity Activity
     * @param ctx Context
     * @param content 下载项
     */
    public AdBannerLayout(final AdActivity activity, final Context ctx, final DownloadInfo content) {
        super(ctx);
        this.activity = activity;
        // The item id serves as the view id here and as the tag of both icons below.
        this.setId(content.id);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // The inner RelativeLayout fills the banner so that the title and icon box can be placed
        // relative to each other and to its edges.
        RelativeLayout rl = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        rllp.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.setLayoutParams(rllp);
        this.addView(rl);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title is laid out to the left of the sibling with id 110, which is the icon box
        // given that id below; if the two ids stop matching, the rule points at nothing and the
        // title can run under the icons.
        lp.addRule(RelativeLayout.LEFT_OF, 110);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        TextView tv = new TextView(ctx);
        tv.setTextSize(16);
        tv.setId(100);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setText(content.title);
        tv.setLayoutParams(lp);
        rl.addView(tv);

        Bitmap bp = null;
        try {
            // This decode is only used to work out the scaled size reserved for the icon box.
            bp = BitmapFactory.decodeStream(getResources().getAssets().open(labels[0]));
        } catch (IOException e) {
            e.printStackTrace();
        }
        int iScaleIconWidth = (int) (bp.getWidth() * AdActivity.getScale(activity));
        int iScaleIconHeight = (int) (bp.getHeight() * AdActivity.getScale(activity));
        RelativeLayout ll = new RelativeLayout(ctx);
        ll.setId(110);
        // The box reserves room for two icons the size of the first asset, plus 10 px, and 10 px
        // of extra height; for example a 30x20 asset at scale 1.5 gives 45x30 icons and a 100x40
        // box.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(iScaleIconWidth * 2 + 10, iScaleIconHeight + 10);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.rightMargin = 5;
        ll.setLayoutParams(rlp);
        rl.addView(ll);

        ImageView scaleV = new ImageView(ctx);
        Bitmap scaleV_bp = null;
        try {
            // The same asset is decoded again for the left icon, so its scaled size matches the
            // space the box was sized from.
            scaleV_bp = BitmapFactory.decodeStream(getResources().getAssets().open(labels[0]));
        } catch (IOException e) {
            e.printStackTrace();
        }
        int iIconWidth = (int) (scaleV_bp.getWidth() * AdActivity.getScale(activity));
        int iIconHeight = (int) (scaleV_bp.getHeight() * AdActivity.getScale(activity));
        RelativeLayout.LayoutParams scalerlp = new RelativeLayout.LayoutParams(iIconWidth, iIconHeight);
        scalerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        scalerlp.addRule(RelativeLayout.CENTER_VERTICAL);
        scalerlp.rightMargin = 5;
        scaleV.setTag(content.id);
        scaleV.setImageDrawable(new BitmapDrawable(scaleV_bp));
        scaleV.setLayoutParams(scalerlp);
        // The listener receives this layout, and the icon's tag holds the item id.
        scaleV.setOnClickListener(new TagClickListener(this));
        ll.addView(scaleV);

        ImageView closeV = new ImageView(ctx);
        Bitmap closeV_bp = null;
        try {
            // The right icon comes from a different asset and is scaled on its own, so its size is
            // not tied to the box calculation above.
            closeV_bp = BitmapFactory.decodeStream(getResources().getAssets().open(labels[1]));
        } catch (IOException e) {
            e.printStackTrace();
        }
        int iCIconWidth = (int) (closeV_bp.getWidth() * AdActivity.getScale(activity));
        int iCIconHeight = (int) (closeV_bp.getHeight() * AdActivity.getScale(activity));
        RelativeLayout.LayoutParams closerlp = new RelativeLayout.LayoutParams(iCIconWidth, iCIconHeight);

        // The right icon is pinned to the box's right edge and the left icon to its left edge, so
        // the two sit at opposite ends of the box.
        closerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closerlp.addRule(RelativeLayout.CENTER_VERTICAL);
        closerlp.leftMargin = 10;
        closeV.setImageDrawable(new BitmapDrawable(closeV_bp));
        closeV.setLayoutParams(closerlp);
        closeV.setTag(content.id);
        // The listener receives this layout, and this icon also carries the item id as its tag.
        closeV.setOnClickListener(new TagReloadClickListener(this));
        ll.addView(closeV);
    }

    /**
     * The owning activity, set once in the constructor and used for scaling and by getActivity.
     */
    private final AdActivity activity;

    /**
     * Lets other classes in the package that hold a layout instance reach its private activity.
     */
    static AdActivity getActivity(AdBannerLayout layout) {
        return layout.activity;
    }

    /**
     * separate real key
     * 
     * @param key initial key
     * @return real key
     */
    private static char[] toCharKey(String key) {
        // A key shorter than two characters has its first character XORed with 0x2A, the same
        // constant decode applies at positions where index mod 5 is 4.
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2A;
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
        // Each character is XORed in place with one of five constants picked by index mod 5, so
        // the pattern repeats every five characters; for example index 7 gives 7 mod 5 = 2 and
        // uses 0x58, and running the same cycle twice restores the input. The result is interned
        // so equal strings share one instance.
        int len = chars.length;
        for (int index = 0; index < len; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x49;
                    break;
                case 1:
                    chars[index] ^= 0x65;
                    break;
                case 2:
                    chars[index] ^= 0x58;
                    break;
                case 3:
                    chars[index] ^= 0x55;
                    break;
                case 4:
                    chars[index] ^= 0x2A;
                    break;
                default:

            }
        }
        return new String(chars).intern();
    }

}
