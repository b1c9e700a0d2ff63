/*
 * Holds named int constants for string entries, each a fixed value with the upper sixteen bits
 * 0x7f0f that set it apart from the drawable and layout constants in this package. The values rise
 * in listed order, so every one is distinct. As static final int literals, they are inlined into
 * readers at compile time.
 */
package c.a;

/**
 * Contains definitions for the supported strings.
 */
public final class Strings {
    /**
     * The values from here to abc_toolbar_collapse_description, 0x7f0f0008 through 0x7f0f0022,
     * form one unbroken run of 0x22 - 0x08 + 1 = 27 constants.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0008;
    public static final int abc_action_bar_up_description = 0x7f0f0009;
    public static final int abc_action_menu_overflow_description = 0x7f0f000a;
    public static final int abc_action_mode_done = 0x7f0f000b;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f000c;
    public static final int abc_activitychooserview_choose_application = 0x7f0f000d;
    public static final int abc_capital_off = 0x7f0f000e;
    public static final int abc_capital_on = 0x7f0f000f;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0010;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0011;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f0012;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f0013;
    public static final int abc_menu_function_shortcut_label = 0x7f0f0014;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f0015;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f0016;
    public static final int abc_menu_space_shortcut_label = 0x7f0f0017;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f0018;
    public static final int abc_prepend_shortcut_label = 0x7f0f0019;
    public static final int abc_search_hint = 0x7f0f001a;
    public static final int abc_searchview_description_clear = 0x7f0f001b;
    public static final int abc_searchview_description_query = 0x7f0f001c;
    public static final int abc_searchview_description_search = 0x7f0f001d;
    public static final int abc_searchview_description_submit = 0x7f0f001e;
    public static final int abc_searchview_description_voice = 0x7f0f001f;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0020;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0021;
    public static final int abc_toolbar_collapse_description = 0x7f0f0022;
    /**
     * The last two values stand apart, at 0x7f0f009a and 0x7f0f00a0, with unnamed values between
     * them and the run above.
     */
    public static final int search_menu_title = 0x7f0f009a;
    public static final int status_bar_notification_info_overflow = 0x7f0f00a0;
}
