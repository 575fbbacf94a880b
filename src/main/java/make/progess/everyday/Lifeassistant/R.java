package make.progess.everyday.Lifeassistant;

public final class R
{

    public R()
    {
    }
}
