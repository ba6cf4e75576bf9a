// Stand-in for the older secure SDK's root check (com.huawei.secure.android.common, outside code
// that no registry serves): the com.hihonor DetectUtil check, false where it cannot run.
package com.huawei.secure.android.common.detect;

import com.hihonor.secure.android.common.detect.DetectUtil;
import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;

public class RootDetect {

    public static boolean isRoot() {
        try {
            return DetectUtil.isRooted();
        } catch (UnsupportedFunctionException e) {
            return false;
        }
    }
}
