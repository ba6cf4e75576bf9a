// Stand-in for the HTTP client's failure when the server answered without the expected key exchange.
package com.hihonor.cloudclient.xhttp.exception;

import java.io.IOException;

public class NoServerException extends IOException {
    public NoServerException(String message) {
        super(message);
    }
}
