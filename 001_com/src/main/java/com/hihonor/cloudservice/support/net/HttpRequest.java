package com.hihonor.cloudservice.support.net;

import java.io.IOException;
import java.net.URL;

/**
 * http request
 * 
 *
 */
public interface HttpRequest {
    /**
     * get url
     *
     * @return URL
     * @throws IOException
     */
    URL getURL() throws IOException;

    /**
     * getHostURL
     *
     * @return URL
     */
    URL getHostURL() throws IOException;
}
