package make.progess.everyday.Lifeassistant;

/**
 * Attribute IDs. AdView and the Welvefen styleable arrays list these same numbers, so changing one
 * here breaks the matching styleable entry.
 */
public final class R$attr
{

    public static final int backColor = 2130771968;
    public static final int textColor = 2130771969;
    public static final int backAlpha = 2130771970;
    public static final int titleColor = 2130771971;
    /**
     * backgroundColor through adType are the four IDs listed in
     * com_welvefen_adlib_android_WelvefenAdView.
     */
    public static final int backgroundColor = 2130771972;
    public static final int testing = 2130771973;
    public static final int refreshInterval = 2130771974;
    public static final int adType = 2130771975;

    public R$attr()
    {
    }
}
