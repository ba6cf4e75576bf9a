/*
 * Declares SIM queries that take a Context and an int, plus constants for subscription indexes
 * (first 0, second 1, unknown -1) and dual-SIM mode codes 0 to 3.
 */
package com.hihonor.hnid.common.simchange.sim;

import android.content.Context;

public interface ISim {
    public static final int DSDS_MODE_CDMA_GSM = 1;
    public static final int DSDS_MODE_SINGLE = 0;
    public static final int DSDS_MODE_TDSCDMA_GSM = 3;
    public static final int DSDS_MODE_UMTS_GSM = 2;
    public static final int SUB_FIRST = 0;
    public static final int SUB_SECOND = 1;
    public static final int SUB_UNKNOWN = -1;

    int getSimState(Context context, int i);

    String getSubscriberId(Context context, int i);

    boolean isMultiSimEnabled();
}
