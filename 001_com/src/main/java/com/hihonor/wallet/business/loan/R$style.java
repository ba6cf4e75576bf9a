/*
 * Holds four style resource IDs. roundedCornerStyle and tabLayoutTextStyle are adjacent values,
 * 2131887845 and 2131887846.
 */
package com.hihonor.wallet.business.loan;

public final class R$style {
    public static final int BaseDialog = 2131886391;

    public static final int Theme_Loan_Main = 2131886808;

    public static final int roundedCornerStyle = 2131887845;

    public static final int tabLayoutTextStyle = 2131887846;

    private R$style() {
    }
}
