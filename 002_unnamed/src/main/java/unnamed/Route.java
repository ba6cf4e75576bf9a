/*
 * Immutable value naming the address, proxy and resolved socket address of one connection attempt.
 * Equality and hashing cover all three fields, while toString shows only the socket address.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Address;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {

    public final Address address;

    public final Proxy proxy;

    public final InetSocketAddress socketAddress;


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Route) {
            Route route = (Route) obj;
            return Intrinsics.areEqual(route.address, this.address) && Intrinsics.areEqual(route.proxy, this.proxy) && Intrinsics.areEqual(route.socketAddress, this.socketAddress);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the three fields as ((527 + address) * 31 + proxy) * 31 + socketAddress, using
        // each field's hash.
        int result = (this.address.hashCode() + 527) * 31;
        return this.socketAddress.hashCode() + (((result + this.proxy.hashCode()) * 31));
    }

    public final boolean usesHttpProxy() {
        // True only when the address has an SSL socket factory and the proxy is of type HTTP.
        return this.address.sslSocketFactory() != null && this.proxy.type() == Proxy.Type.HTTP;
    }


    @Override
    public String toString() {
        return Strings.newBuilder("Route{").append(this.socketAddress).append('}').
                toString();
    }


    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        super();
        // Rejecting nulls here lets equals and hashCode dereference every field without checks.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(socketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }
}
