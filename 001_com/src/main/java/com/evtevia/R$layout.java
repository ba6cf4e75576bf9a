/*
 * Holds int identifiers for eight layout resources as compile-time constants, with a private
 * constructor so the class cannot be instantiated.
 */
package com.evtevia;

public final class R$layout {
    public static final int htjc_activity_fail = 2131493755;
    public static final int htjc_activity_garrador = 2131493756;
    public static final int htjc_activity_main = 2131493758;
    public static final int htjc_activity_success = 2131493759;
    public static final int htjc_countdown_dialog = 2131493760;
    public static final int htjc_friendlytip_dialog = 2131493761;
    public static final int htjc_resume_dialog = 2131493762;
    public static final int htjc_view_null = 2131493763;

    private R$layout() {
    }
}
