package make.progess.everyday.Lifeassistant;

/**
 * Layout resource IDs passed to setContentView or an inflater. They are alphabetical by name, so
 * adding a layout renumbers the ones after it.
 */
public final class R$layout
{

    public static final int ads = 2130903040;
    public static final int entry = 2130903041;
    public static final int gridview_menu = 2130903042;
    public static final int help = 2130903043;
    public static final int item_menu = 2130903044;
    public static final int locservice_manage = 2130903045;
    public static final int main = 2130903046;
    public static final int mymap = 2130903047;
    public static final int time_preference = 2130903048;
    public static final int top_menu = 2130903049;
    public static final int umeng_analyse_download_notification = 2130903050;
    public static final int umeng_analyse_feedback_atom = 2130903051;
    public static final int umeng_analyse_feedback_conversation = 2130903052;
    public static final int umeng_analyse_feedback_conversation_item = 2130903053;
    public static final int umeng_analyse_feedback_conversations = 2130903054;
    public static final int umeng_analyse_feedback_conversations_item = 2130903055;
    public static final int umeng_analyse_feedback_list_item = 2130903056;
    public static final int umeng_analyse_new_reply_alert_dialog = 2130903057;
    public static final int umeng_analyse_send_feedback = 2130903058;

    public R$layout()
    {
    }
}
