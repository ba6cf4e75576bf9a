/*
 * Checked exception whose error description starts equal to its message; setErrorDesc replaces
 * only the description, not getMessage.
 */
package com.huawei.hms.hwid.inner;

public class AppIDInvalidException extends Exception {
    public static final long serialVersionUID = 1;
    public String mErrorDesc;

    public AppIDInvalidException(String str) {
        super(str);
        this.mErrorDesc = str;
    }

    public String getErrorDesc() {
        return this.mErrorDesc;
    }

    public void setErrorDesc(String str) {
        this.mErrorDesc = str;
    }
}
