/*
 * Declares one callback through which an HttpURLConnection is handed to the implementer.
 */
package com.ixdario.fido.asmapi;

import java.net.HttpURLConnection;

public interface HttpConnectionHandler {
    void onConnection(HttpURLConnection conn);
}
