package make.progess.everyday.Lifeassistant;

/**
 * XML resource IDs. appsetting is the preference definition file.
 */
public final class R$xml
{

    public static final int appsetting = 2130968576;

    public R$xml()
    {
    }
}
