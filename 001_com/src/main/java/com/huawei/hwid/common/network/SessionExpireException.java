/*
 * Checked exception carrying only a message; HwIDRestClientCall catches it separately and records
 * its class name.
 */
package com.huawei.hwid.common.network;

public class SessionExpireException extends Exception {
    public SessionExpireException(String message)
    {
        super(message);
    }

    public static final long serialVersionUID = 7381617621721409424L;
}
