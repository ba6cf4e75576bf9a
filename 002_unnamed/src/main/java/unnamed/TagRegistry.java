package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics tags registered in this process.
 */
public final class TagRegistry {
    public static final Object lock = new Object();

    /**
     * Tags the analytics code keeps for itself; they can't be registered by callers.
     */
    public static final String[] reservedTags = {"_default_config_tag", "_openness_config_tag"};

    private static final TagRegistry INSTANCE = new TagRegistry();

    public final ConcurrentHashMap<String, AnalyticsTag> tags = new ConcurrentHashMap<>();

    public Context context;

    private TagRegistry() {
    }

    public static TagRegistry getInstance() {
        return INSTANCE;
    }
}
