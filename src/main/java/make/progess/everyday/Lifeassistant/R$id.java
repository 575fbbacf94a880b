package make.progess.everyday.Lifeassistant;

/**
 * View IDs for findViewById. Each value must be unique within this class, or two views would
 * resolve to the same lookup.
 */
public final class R$id
{

    public static final int todo = 2131361793;
    /**
     * The name adview_ayout is spelled this way, and layouts and code must use it exactly.
     */
    public static final int adview_ayout = 2131361792;
    public static final int date = 2131361794;
    public static final int address = 2131361795;
    public static final int isdone = 2131361796;
    public static final int gridview = 2131361797;
    public static final int webView = 2131361798;
    public static final int RelativeLayout_Item = 2131361799;
    public static final int item_image = 2131361800;
    public static final int item_text = 2131361801;
    public static final int layout_topmenu = 2131361802;
    public static final int layout_header = 2131361803;
    public static final int active_item = 2131361804;
    public static final int map = 2131361805;
    public static final int image_header2 = 2131361806;
    public static final int listview_div = 2131361807;
    public static final int resloc = 2131361808;
    public static final int toolsbottom = 2131361809;
    public static final int help_tv = 2131361810;
    public static final int update_tv = 2131361811;
    public static final int setting = 2131361812;
    public static final int exit_tv = 2131361813;
    public static final int toolsbottom1 = 2131361814;
    public static final int isnogps_ib = 2131361815;
    public static final int star_stop_tv = 2131361816;
    public static final int sound_ib = 2131361817;
    public static final int home_bt = 2131361818;
    public static final int active_bt = 2131361819;
    public static final int mylocation = 2131361820;
    public static final int search_bt = 2131361821;
    public static final int search_key = 2131361822;
    public static final int bmapView = 2131361823;
    public static final int timePicker_preference = 2131361824;
    public static final int top_menu_1 = 2131361825;
    public static final int logo = 2131361826;
    public static final int add_button = 2131361827;
    public static final int top_menu_2 = 2131361828;
    public static final int active_text = 2131361829;
    public static final int active_edit = 2131361830;
    public static final int address_text = 2131361831;
    public static final int address_edit = 2131361832;
    /**
     * cance_bt is the exact ID name. A corrected spelling would not resolve.
     */
    public static final int cance_bt = 2131361833;
    public static final int save_bt = 2131361834;
    public static final int umeng_analyse_app = 2131361835;
    public static final int umeng_analyse_appIcon = 2131361836;
    public static final int umeng_analyse_progress_text = 2131361837;
    public static final int umeng_analyse_notification = 2131361838;
    public static final int umeng_analyse_title = 2131361839;
    public static final int umeng_analyse_description = 2131361840;
    public static final int umeng_analyse_progress_bar = 2131361841;
    public static final int umeng_analyse_atomLinearLayout = 2131361842;
    public static final int umeng_analyse_atom_left_margin = 2131361843;
    public static final int umeng_analyse_bubble = 2131361844;
    public static final int umeng_analyse_atomtxt = 2131361845;
    public static final int umeng_analyse_stateOrTime = 2131361846;
    public static final int umeng_analyse_atom_right_margin = 2131361847;
    public static final int umeng_analyse_feedback_conversation_title = 2131361848;
    public static final int umeng_analyse_bottom_sub = 2131361849;
    public static final int umeng_analyse_editTxtFb = 2131361850;
    public static final int umeng_analyse_btnSendFb = 2131361851;
    public static final int umeng_analyse_um_feedbacklist_title = 2131361852;
    public static final int umeng_analyse_imgBtn_submitFb = 2131361853;
    public static final int umeng_analyse_new_reply_notifier = 2131361854;
    public static final int umeng_analyse_feedbackpreview = 2131361855;
    public static final int umeng_analyse_dev_reply = 2131361856;
    public static final int umeng_analyse_state_or_date = 2131361857;
    public static final int umeng_analyse_new_reply_alert_title = 2131361858;
    public static final int umeng_analyse_new_dev_reply_box = 2131361859;
    public static final int umeng_analyse_exitBtn = 2131361860;
    public static final int umeng_analyse_see_detail_btn = 2131361861;
    public static final int umeng_analyse_rootId = 2131361862;
    public static final int umeng_analyse_feedback_umeng_title = 2131361863;
    public static final int umeng_analyse_feedback_see_list_btn = 2131361864;
    public static final int umeng_analyse_feedback_content = 2131361865;
    public static final int umeng_analyse_feedback_age_spinner = 2131361866;
    public static final int umeng_analyse_feedback_gender_spinner = 2131361867;
    public static final int umeng_analyse_feedback_submit = 2131361868;

    public R$id()
    {
    }
}
