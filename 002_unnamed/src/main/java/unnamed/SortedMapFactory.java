/*
 * Gson object constructor that returns a new, empty ConcurrentSkipListMap, a thread-safe map
 * sorted by key, on each call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public class SortedMapFactory implements ObjectConstructor {
    @Override
    public Object construct() {
        return new ConcurrentSkipListMap();
    }
}
