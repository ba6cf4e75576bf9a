/*
 * Contract for a refreshable, switchable source of string header pairs.
 */
package almeza;

import java.util.Map;

public interface ConfigSource {
    void refresh();
    boolean isEnabled();
    Map<String, String> getHeaders(boolean forceRefresh);
}
