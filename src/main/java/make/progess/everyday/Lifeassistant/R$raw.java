package make.progess.everyday.Lifeassistant;

/**
 * Raw resource IDs, opened by name as raw streams.
 */
public final class R$raw
{

    public static final int friendly = 2131034112;
    public static final int instance = 2131034113;

    public R$raw()
    {
    }
}
