/*
 * Holds hand-written integer constants, one per drawable name; no code here derives or checks
 * them, so they stay correct only while they are copied by hand from the IDs they must match.
 */
package com.selsarix.x.uipackage;

public final class DrawableRes {

    public static final int dialog_waiting_bg=0x7f020001;

    public static final int dialog_waiting_front=0x7f020002;
    public static final int gridview_scroll=0x7f020006;
    public static final int ic_launcher=0x7f02000a;
    /**
     * Declared after ic_launcher though its value is lower; field order has no effect, and only
     * the value is read.
     */
    public static final int hot_seat_focus_bg=0x7f020009;

    public static final int ui_sdk_app_bg=0x7f02001e;

    public static final int ui_sdk_app_new_bg=0x7f02001f;

    public static final int ui_sdk_arrow_left=0x7f020020;

    public static final int ui_sdk_arrow_right=0x7f020021;

    public static final int ui_sdk_btn_focuse=0x7f020022;

    public static final int ui_sdk_btn_focuse_no_bg=0x7f020023;

    public static final int ui_sdk_btn_unfocuse=0x7f020024;

    public static final int ui_sdk_dialog_bg=0x7f020025;

    public static final int ui_sdk_ellipse_item_focus=0x7f020026;

    public static final int ui_sdk_ellipse_item_focus_no_bg=0x7f020027;

    public static final int ui_sdk_loading_bg=0x7f020028;

    public static final int ui_sdk_menu_bg=0x7f020029;

    public static final int ui_sdk_menu_title_line=0x7f02002a;

    public static final int ui_sdk_minitoast_bg=0x7f02002b;

    public static final int ui_sdk_second_focus=0x7f02002c;

    public static final int ui_sdk_second_unfocus=0x7f02002d;

    public static final int update_info_bg=0x7f02002e;

}
