package com.hihonor.hnid.common.network;

/**
 * Checked exception carrying a session-expiry message; HttpsCall rethrows it instead of trying
 * further IPs.
 */
public class SessionExpireException extends Exception {

    private static final long serialVersionUID = 7381617621721409424L;

    /**
     * 组织session失效信息
     *
     * @param message session失效信息
     */
    public SessionExpireException(String message) {
        super(message);
    }

}
