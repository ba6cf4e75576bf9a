/*
 * Holds resource ids for the large, medium and small column counts; each value is an id, not a
 * count.
 */
package com.hihonor.cloud.walletCommon;

public final class R$integer {
    public static final int column_large_column = 2131361798;
    public static final int column_medium_column = 2131361799;
    public static final int column_small_column = 2131361800;

    private R$integer() {

    }
}
