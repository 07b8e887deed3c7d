/*
 * Holds hand-written integer constants, one per animation name; nothing here derives or checks
 * them, so a change in the IDs they must agree with has to be copied in by hand.
 */
package com.selsarix.x.uipackage;

public final class AnimRes {
    public static final int fade_in=0x7f040000;

    public static final int fade_out=0x7f040001;

    public static final int in_downup=0x7f040003;

    public static final int in_leftright=0x7f040004;

    public static final int in_rightleft=0x7f040005;

    public static final int in_updown=0x7f040006;

    public static final int out_downup=0x7f040007;

    public static final int out_leftright=0x7f040008;

    public static final int out_rightleft=0x7f040009;

    public static final int out_updown=0x7f04000a;

}
