/*
 * Holds integer ids as compile-time constants: each field is static final with a literal value, so
 * the Java compiler copies the number into every class that reads it, and a changed value reaches
 * such a class only when that class is recompiled. The values rise from top to bottom, with gaps
 * between some neighbours.
 */
package com.selsarix.x.service;

public final class ResourceIds {
public static final int action_settings=0x7f070000;
public static final int app_name=0x7f070001;
public static final int hello_world=0x7f070007;
public static final int local_media = 0x7f070008;
public static final int net_connect_tip=0x7f07000a;
public static final int net_disconnect_tip=0x7f07000b;
public static final int net_not_connected_tip=0x7f07000c;
public static final int net_slow_tip=0x7f07000d;
public static final int press_again_to_exit=0x7f07000e;
public static final int title_activity_main=0x7f07000f;
public static final int high_definition=0x7f07001c;
public static final int not_support_type=0x7f07001d;
public static final int play_close_to_end=0x7f07001e;
public static final int play_close_to_next=0x7f07001f;
public static final int player_completed=0x7f070020;
public static final int player_error=0x7f070021;
public static final int player_live_unsupport_error=0x7f070022;
public static final int player_loading=0x7f070023;
public static final int player_net_distip=0x7f070024;
public static final int player_parse_error=0x7f070025;
public static final int player_paused=0x7f070026;
public static final int player_unknown_error=0x7f070027;
public static final int standard_definition=0x7f070028;
public static final int super_definition=0x7f070029;
public static final int switch_src_loading=0x7f07002a;
public static final int tip_leftright=0x7f07002b;
public static final int tip_play=0x7f07002c;
public static final int tip_updown=0x7f07002d; 
}
