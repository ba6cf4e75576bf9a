/*
 * Wraps a connection IOException in an unchecked exception. The first and last exceptions start as
 * the same object, and lastConnectException stays assignable so a later attempt's failure can
 * replace it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ConnectRetryException extends RuntimeException {
    public final IOException firstConnectException;
    public IOException lastConnectException;

    public ConnectRetryException(IOException firstConnectException) {
        super(firstConnectException);
        Intrinsics.checkNotNullParameter(firstConnectException, "firstConnectException");
        this.firstConnectException = firstConnectException;
        this.lastConnectException = firstConnectException;
    }
}
