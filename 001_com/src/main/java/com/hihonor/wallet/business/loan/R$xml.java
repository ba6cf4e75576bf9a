/*
 * Holds two xml resource IDs, searchable and shortcut_widget_info, as int constants.
 */
package com.hihonor.wallet.business.loan;

public final class R$xml {
    public static final int searchable = 2132017172;

    public static final int shortcut_widget_info = 2132017174;

    private R$xml() {
    }
}
