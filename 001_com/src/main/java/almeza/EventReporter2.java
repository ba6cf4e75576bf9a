/*
 * Declares an event contract whose cache and report calls take an event code, name and
 * insertion-ordered string map.
 */
package almeza;

import java.util.LinkedHashMap;

public interface EventReporter2 {
    void cacheEvent(int eventCode, String eventName, LinkedHashMap<String, String> params);

    void flush();

    boolean isEnabled();

    void reportEvent(int eventCode, String eventName, LinkedHashMap<String, String> params);
}
