/*
 * Checked exception raised when a reflective module call fails, carrying a description and an
 * optional fix advice.
 */
package com.hihonor.hnid.common.module;

import android.text.TextUtils;

public class HnIDModuleAPIException extends Exception {
    private String errorDesc;
    private String fixAdvice;

    public HnIDModuleAPIException(String errorDesc) {
        super(errorDesc);
        this.errorDesc = errorDesc;
    }

    /**
     * Get the error message description.
     *
     * @return ErrorDesc
     */
    public String getErrorDesc() {
        return this.errorDesc;
    }

    /**
     * Get the fix advice.
     *
     * @return FixAdvice
     */
    public String getFixAdvice() {
        return this.fixAdvice;
    }

    @Override
    public String toString() {
        // fixAdvice is null after the one-argument constructor, so only a non-empty advice is
        // appended: description call failed with advice reload prints as call failed, reload.
        if (!TextUtils.isEmpty(this.fixAdvice)) {
            return this.errorDesc + ", " + this.fixAdvice;
        }
        return this.errorDesc;
    }

    public HnIDModuleAPIException(String errorDesc, String fixAdvice) {
        super(errorDesc);
        this.errorDesc = errorDesc;
        this.fixAdvice = fixAdvice;
    }
}
