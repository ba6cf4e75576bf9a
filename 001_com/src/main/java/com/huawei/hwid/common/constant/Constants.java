package com.huawei.hwid.common.constant;

/**
 * Each field here is a compile-time constant, so Java inlines it into callers, and any change
 * needs those callers recompiled.
 */
public interface Constants {
    /**
     * CBC secret, part 2
     */
    public static final String CBC_SECRET_PART_2 = "PLACEHOLDER_CBC_SECRET_PART_2";
    /**
     * CBC secret, part 2 (alternate)
     */
    public static final String CBC_SECRET_PART_2_5_1 = "PLACEHOLDER_CBC_SECRET_PART_2_5_1";

    /**
     * secret string for encoding
     */
    public static final String ENCODE_STR = "PLACEHOLDER_ENCODE_STR";

    /**
     * secret string for encoding, second part
     */
    public static final String ENCODE_STR_SEC = "PLACEHOLDER_ENCODE_STR_SEC";

}
