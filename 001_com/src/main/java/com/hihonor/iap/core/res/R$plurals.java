/*
 * Holds identifiers for quantity strings, which Resources.getQuantityString resolves by picking
 * the grammatical form that matches a count, so one identifier such as minute covers both singular
 * and plural wording.
 */
package com.hihonor.iap.core.res;

/**
 * Auto-generated Class, Please do not modify!
 */
public final class R$plurals {
    private R$plurals() {
    }

    public static final int hour = 2131689537;

    public static final int iap_hint_side_fingerprint_failed = 2131689538;

    public static final int iap_hint_side_fingerprint_failed_later = 2131689539;

    public static final int minute = 2131689542;

    public static final int second_s = 2131689544;

    public static final int set_password_tips = 2131689545;

    public static final int subscribe_nums = 2131689546;

    public static final int time = 2131689547;

    public static final int tips_open_finger_pay_fail_countdown = 2131689548;
}
