/*
 * Holds int identifiers for mipmap image resources, with a private constructor so the class cannot
 * be instantiated. Several names also appear in R$drawable, for example htjc_btn_start, but with
 * different values: 2131623947 here and 2131231664 there. So a constant from one class cannot
 * stand in for the same-named one in the other.
 */
package com.evtevia;

public final class R$mipmap {
    public static final int htjc_btn_start = 2131623947;
    public static final int htjc_fail = 2131623948;
    public static final int htjc_ic_launcher = 2131623949;
    public static final int htjc_img = 2131623950;
    public static final int htjc_main_dcim = 2131623951;
    public static final int htjc_main_dcim_hover = 2131623952;
    public static final int htjc_main_face = 2131623953;
    public static final int htjc_main_face_frame = 2131623954;
    public static final int htjc_main_glasses = 2131623955;
    public static final int htjc_main_start = 2131623956;
    public static final int htjc_main_start_bak = 2131623957;
    public static final int htjc_main_start_hover = 2131623958;
    public static final int htjc_main_start_hover_bak = 2131623959;
    public static final int htjc_main_sun = 2131623960;
    public static final int htjc_success = 2131623961;
    public static final int ic_launcher = 2131623977;
    public static final int ic_launcher_round = 2131623978;

    private R$mipmap() {
    }
}
