/*
 * Checked exception carrying an error description and an optional fix advice; the description also
 * becomes getMessage(), and toString returns "description, advice" only when the advice is
 * non-empty, otherwise the description alone.
 */
package com.huawei.hwid.common.module;

import android.text.TextUtils;

public class HwIDModuleAPIException extends Exception {
    public String fixAdvice;

    public String errorDesc;

    public HwIDModuleAPIException(String errorDesc) {
        super(errorDesc);
        this.errorDesc = errorDesc;
    }

    public HwIDModuleAPIException(String errorDesc, String fixAdvice) {
        super(errorDesc);
        this.errorDesc = errorDesc;
        this.fixAdvice = fixAdvice;
    }

    public String getErrorDesc() {
        return this.errorDesc;
    }

    public String getFixAdvice() {
        return this.fixAdvice;
    }

    @Override
    public String toString() {
        return TextUtils.isEmpty(this.fixAdvice) ? this.errorDesc : this.errorDesc + ", " + this.fixAdvice;
    }
}
