/*
 * Maps a hostname to its addresses; defaultResolver is one shared DefaultResolver.
 */
package unnamed;

import java.net.InetAddress;
import java.util.List;

public interface Resolver {
    List<InetAddress> resolve(String hostname);

    Resolver defaultResolver = new DefaultResolver();
}
