/*
 * Holds two animation resource IDs as int constants in a class with no instances.
 */
package com.hihonor.wallet.business.loan;

public final class R$anim {
    public static final int slide_in_left = 2130772059;

    public static final int slide_out_right = 2130772061;

    private R$anim() {
    }
}
