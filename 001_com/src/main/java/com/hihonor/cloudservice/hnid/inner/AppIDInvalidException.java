/*
 * A checked exception whose description starts out as the message. setErrorDesc can later change
 * the description, but getMessage keeps the constructor value.
 */
package com.hihonor.cloudservice.hnid.inner;

public class AppIDInvalidException extends Exception{

    private static final long serialVersionUID = 1L;
    private String mErrorDesc;

    public AppIDInvalidException(String desc) {
        super(desc);
        mErrorDesc = desc;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public void setErrorDesc(String desc) {
        mErrorDesc = desc;
    }
}
