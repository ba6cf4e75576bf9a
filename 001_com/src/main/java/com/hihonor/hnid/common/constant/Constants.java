/*
 * Four strings read from string resources through BaseUtil.getString when the interface
 * initializes, not fixed in code.
 */
package com.hihonor.hnid.common.constant;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;

public interface Constants {
    String ENCODE_STR = BaseUtil.getString(R.string.encode_str);
    String ENCODE_STR_SEC = BaseUtil.getString(R.string.encode_str_sec);

    /**
     * 密钥字串
     */
    String CBC_SECRET_PART_2 = BaseUtil.getString(R.string.cbc_secret_part_2);

    /**
     * 密钥字串
     */
    String CBC_SECRET_PART_2_5_1 = BaseUtil.getString(R.string.cbc_secret_part_2_5_1);
}
