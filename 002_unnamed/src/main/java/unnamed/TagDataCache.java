/*
 * A process-wide singleton map from tag to its event data. As a ConcurrentHashMap, it rejects null
 * keys and values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cached event data of each tag.
 */
public final class TagDataCache extends ConcurrentHashMap<String, Map<String, Object>> {
    private static final TagDataCache INSTANCE = new TagDataCache();

    private TagDataCache() {
    }

    public static TagDataCache getInstance() {
        return INSTANCE;
    }
}
