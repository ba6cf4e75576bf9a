package com.hihonor.android.support;

/**
 * Data binding variable ids: _all is 0 and viewModel is 1.
 */
public class BR {
    public static final int _all = 0;

    /**
     * The data binding variable.
     */
    public static final int viewModel = 1;
}
