package com.hihonor.cloudservice.support.net;

/**
 * http response
 * 
 *
 */
public interface HttpResponse {
    /**
     * check whether the response code is normal
     *
     * @return boolean
     */
    boolean isOK();

    /**
     * get error message
     *
     * @return String
     */
    String getErrorMessage();
}
