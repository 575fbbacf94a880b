/*
 * Holds five fixed int style identifiers, 2131296256 to 2131296260, with bottom the lowest though
 * listed last.
 */
package make.progess.everyday.Lifeassistant;

public final class R$style
{

    public static final int ButtonText = 2131296257;
    public static final int ButtonText1 = 2131296258;
    public static final int ButtonImage = 2131296259;
    public static final int ButtonImage1 = 2131296260;
    public static final int bottom = 2131296256;

    public R$style()
    {
    }
}
