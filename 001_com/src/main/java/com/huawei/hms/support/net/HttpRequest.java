/*
 * HttpHelper picks a cached client by getHostURL's host; both getters may throw IOException.
 */
package com.huawei.hms.support.net;

import java.io.IOException;
import java.net.URL;

public interface HttpRequest {
    URL getHostURL() throws IOException;

    URL getURL() throws IOException;
}
