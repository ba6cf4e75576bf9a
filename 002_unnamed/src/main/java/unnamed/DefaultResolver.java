/*
 * Resolves a host name to every address the system's resolver returns for it.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves host names with the system's DNS.
 */
public class DefaultResolver implements Resolver {
    @Override
    public List<InetAddress> resolve(String hostname) {
        try {
            // The addresses keep the order in which the system returns them.
            return Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (UnknownHostException e) {
            // The checked UnknownHostException is wrapped unchecked, with the cause kept.
            throw new IllegalArgumentException("unknown host " + hostname, e);
        }
    }
}
