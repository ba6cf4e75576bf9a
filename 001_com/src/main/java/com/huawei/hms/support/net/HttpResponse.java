package com.huawei.hms.support.net;

/**
 * Methods required by the {@link HttpHelper} interface
 */
public interface HttpResponse {

    /**
     * Success check; getErrorMessage gives the reason when it is false.
     */
    boolean isOK();

    String getErrorMessage();
}
