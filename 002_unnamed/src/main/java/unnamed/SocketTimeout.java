/*
 * Okio AsyncTimeout bound to a socket. When the deadline passes, timedOut closes the socket so
 * that blocked reads or writes on it fail. The timeout reaches callers as a
 * SocketTimeoutException.
 */
package unnamed;

import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import okio.AsyncTimeout;
import okio.Okio;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends AsyncTimeout {

    public final Socket socket;

    public SocketTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override
    public void timedOut() {
        Throwable error;
        try {
            // A failure to close is logged at WARNING level, not thrown.
            this.socket.close();
            return;
        } catch (Exception e) {
            error = e;
        } catch (AssertionError e) {
            // An AssertionError is swallowed only when Okio.isAndroidGetsocknameError recognises
            // it; any other AssertionError is rethrown.
            if (Okio.isAndroidGetsocknameError(e)) {
                error = e;
            } else {
                throw e;
            }
        }
        Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + this.socket, error);
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The original cause, when one is given, is kept as the cause of the timeout exception.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
