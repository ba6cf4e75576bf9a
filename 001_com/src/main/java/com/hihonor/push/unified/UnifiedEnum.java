/*
 * Lists the selectable environments. Each constant stores a string resource id in baseUri.
 */
package com.hihonor.push.unified;

public enum UnifiedEnum {
    RELEASE(R.string.env_release),
    PRE(R.string.env_pre),
    TEST(R.string.env_test),
    TEST2(R.string.env_test2),
    PERFORMANCE1(R.string.env_performance1),
    PERFORMANCE2(R.string.env_performance2),
    DEV(R.string.env_dev);

    /**
     * Holds an R.string resource id, not the URI text itself.
     */
    public int baseUri;

    UnifiedEnum(int baseUri) {
        this.baseUri = baseUri;
    }
}
