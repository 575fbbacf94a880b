/*
 * Groups attribute identifiers into two four-element arrays, each paired with index constants 0 to
 * 3 that name a position in its array.
 */
package make.progess.everyday.Lifeassistant;

public final class R$styleable
{

    public static final int AdView[] = {
        2130771968, 2130771969, 2130771970, 2130771971
    };
    /**
     * These index into AdView: AdView_backColor = 0 selects 2130771968 and AdView_titleColor = 3
     * selects 2130771971, so reordering the array without these constants breaks the pairing.
     */
    public static final int AdView_backColor = 0;
    public static final int AdView_textColor = 1;
    public static final int AdView_backAlpha = 2;
    public static final int AdView_titleColor = 3;
    public static final int com_welvefen_adlib_android_WelvefenAdView[] = {
        2130771972, 2130771973, 2130771974, 2130771975
    };
    public static final int com_welvefen_adlib_android_WelvefenAdView_backgroundColor = 0;
    public static final int com_welvefen_adlib_android_WelvefenAdView_testing = 1;
    public static final int com_welvefen_adlib_android_WelvefenAdView_refreshInterval = 2;
    public static final int com_welvefen_adlib_android_WelvefenAdView_adType = 3;

    public R$styleable()
    {
    }
}
