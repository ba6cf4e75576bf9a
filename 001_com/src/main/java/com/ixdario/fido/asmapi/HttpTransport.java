/*
 * HTTP exchange contract: callers set the URI, headers and cookies, write body bytes (which
 * returns an int and may throw), and read back the method, header values by name and the body.
 */
package com.ixdario.fido.asmapi;

import android.net.Uri;

import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public interface HttpTransport {
    List<String> getHeaderValues(String name);

    String getMethod();

    void setCookies(List<HttpCookie> list);

    void setHeaders(Map<String, String> headers);

    void setUri(Uri uri);

    int writeBody(byte[] body) throws Exception;

    byte[] getBody();
}
