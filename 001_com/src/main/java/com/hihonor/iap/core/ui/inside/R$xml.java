/*
 * Holds one xml resource id as an int constant.
 */
package com.hihonor.iap.core.ui.inside;

public final class R$xml {
    public static final int filepath_data = 2132017165;

    private R$xml() {
    }
}
