package make.progess.everyday.Lifeassistant;

/**
 * Each constant is the resource ID of an array resource. The value must match the compiled
 * resources, because a changed number makes lookups fail or load the wrong array.
 */
public final class R$array
{

    public static final int auto_update_location_entry = 2131099648;
    public static final int auto_update_location_value = 2131099649;
    public static final int sound_location_entry = 2131099650;
    public static final int sound_location_value = 2131099651;
    /**
     * Entry and value arrays come in pairs. An entry list and its value list are normally read by
     * matching index, so their lengths should stay equal.
     */
    public static final int bound_entry = 2131099652;
    public static final int bound_value = 2131099653;
    public static final int UMageList = 2131099654;
    public static final int UMgenderList = 2131099655;

    public R$array()
    {
    }
}
