/*
 * Holds hand-written integer constants, one per string name; nothing here derives them, so they
 * must be kept in agreement by hand with the IDs they refer to.
 */
package com.selsarix.x.uipackage;

public final class StringRes {
    public static final int app_name=0x7f070001;

    public static final int dialog_btn_1=0x7f070003;

    public static final int dialog_btn_2=0x7f070004;

    public static final int menu_title=0x7f070009;

    public static final int updialog_checking_upgrade=0x7f070017;

    public static final int updialog_latest_version=0x7f070018;

    public static final int updialog_ok=0x7f070019;

    public static final int updialog_update_now=0x7f07001a;

}
