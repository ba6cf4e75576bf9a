/*
 * Holds two color resource IDs. The cover-background name also exists in R$drawable with a
 * different value.
 */
package com.hihonor.wallet.business.loan;

public final class R$color {
    public static final int honor_wallet_loan_wealth_life_cover_bg = 2131100408;

    public static final int honor_wallet_loan_web_bg_color = 2131100409;

    private R$color() {
    }
}
