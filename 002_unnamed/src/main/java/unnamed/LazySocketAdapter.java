/*
 * Delegates TLS socket work to an adapter that the factory builds only when first needed. The
 * factory's matches check gates both matchesSocket and delegate creation. Until a socket matches,
 * protocol lookups return null and extension setup does nothing. isSupported reports true
 * unconditionally, so the real check is left to the factory.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class LazySocketAdapter implements SslSocketAdapter {
    /**
     * Stays null until a socket matches. After that, the same adapter serves every later socket.
     */
    public SslSocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    @Override
    public boolean isSupported() {
        return true;
    }

    public interface SocketAdapterFactory {
        SslSocketAdapter createAdapter(SSLSocket sslSocket);

        boolean matches(SSLSocket sslSocket);
    }

    public LazySocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        return this.socketAdapterFactory.matches(sslSocket);
    }

    /**
     * Creates the delegate on first use, once the factory matches the socket.
     */
    public final synchronized SslSocketAdapter getDelegate(SSLSocket socket) {
        // The synchronized check-then-create ensures only one delegate is ever built, even when
        // sockets arrive on several threads. The match is tested only while the delegate is still
        // null.
        if (this.delegate == null && this.socketAdapterFactory.matches(socket)) {
            this.delegate = this.socketAdapterFactory.createAdapter(socket);
        }
        return this.delegate;
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        SslSocketAdapter adapter = getDelegate(sslSocket);
        if (adapter != null) {
            // Returns null when no delegate exists yet.
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SslSocketAdapter adapter = getDelegate(sslSocket);
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }
}
