package make.progess.everyday.Lifeassistant;

/**
 * Drawable resource IDs run in alphabetical order of name. A new drawable inserted mid-list shifts
 * every later ID, so numbers must never be hard-coded elsewhere.
 */
public final class R$drawable
{

    public static final int aolmessenger = 2130837504;
    public static final int audio_off = 2130837505;
    public static final int audio_on = 2130837506;
    public static final int bg_list_item1 = 2130837507;
    public static final int bg_list_item2 = 2130837508;
    public static final int block = 2130837509;
    public static final int buttonbar_background = 2130837510;
    public static final int color = 2130837511;
    public static final int customer_button1_selector = 2130837512;
    public static final int customer_button_selector = 2130837513;
    public static final int customer_button_selector_stoploc = 2130837514;
    public static final int customer_imagebutton1_selector = 2130837515;
    public static final int customer_imagebutton_selector = 2130837516;
    public static final int customer_textview_selector = 2130837517;
    public static final int ic_menu_add = 2130837518;
    public static final int ic_menu_more = 2130837519;
    public static final int ic_menu_mylocation = 2130837520;
    public static final int ic_menu_revert = 2130837521;
    public static final int ic_menu_save = 2130837522;
    public static final int icon_loc_light = 2130837523;
    public static final int icon_viewmap = 2130837524;
    public static final int info = 2130837525;
    public static final int lbs_icon = 2130837526;
    public static final int list_divider = 2130837527;
    public static final int logo = 2130837528;
    public static final int marker = 2130837529;
    public static final int me = 2130837530;
    public static final int menu_icon = 2130837531;
    public static final int microphonedisabled = 2130837532;
    public static final int microphonehot = 2130837533;
    public static final int needleleftyellow = 2130837534;
    public static final int needleleftyellow2 = 2130837535;
    public static final int next = 2130837536;
    /**
     * The old_ prefixed feedback drawables and the plain ones are separate images with their own
     * IDs.
     */
    public static final int old_umeng_analyse_write_feedback_normal = 2130837537;
    public static final int old_umeng_analyse_write_feedback_pressed = 2130837538;
    public static final int refresh = 2130837539;
    public static final int search_32 = 2130837540;
    public static final int sound = 2130837541;
    public static final int sound_off = 2130837542;
    public static final int stat_sys_gps_acquiring = 2130837543;
    public static final int stat_sys_gps_on = 2130837544;
    public static final int tab_on = 2130837545;
    public static final int umeng_analyse_blank_selector = 2130837546;
    public static final int umeng_analyse_bottom_banner = 2130837547;
    public static final int umeng_analyse_dev_bubble = 2130837548;
    public static final int umeng_analyse_feedback_bar_bg = 2130837549;
    public static final int umeng_analyse_feedback_list_item = 2130837550;
    public static final int umeng_analyse_feedback_list_item_pressed = 2130837551;
    public static final int umeng_analyse_feedback_list_item_selector = 2130837552;
    public static final int umeng_analyse_feedback_statusbar_icon = 2130837553;
    public static final int umeng_analyse_gradient_green = 2130837554;
    public static final int umeng_analyse_gradient_orange = 2130837555;
    public static final int umeng_analyse_gray_frame = 2130837556;
    public static final int umeng_analyse_point_new = 2130837557;
    public static final int umeng_analyse_point_normal = 2130837558;
    public static final int umeng_analyse_see_list_normal = 2130837559;
    public static final int umeng_analyse_see_list_pressed = 2130837560;
    public static final int umeng_analyse_see_list_selector = 2130837561;
    public static final int umeng_analyse_submit_selector = 2130837562;
    public static final int umeng_analyse_top_banner = 2130837563;
    public static final int umeng_analyse_user_bubble = 2130837564;
    public static final int umeng_analyse_write_feedback_normal = 2130837565;
    public static final int umeng_analyse_write_feedback_pressed = 2130837566;
    public static final int umeng_analyse_write_feedback_selector = 2130837567;
    public static final int users = 2130837568;
    public static final int widget_logo = 2130837569;

    public R$drawable()
    {
    }
}
