package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide analytics settings: the global config and the sessions registered by name.
 */
public final class AnalyticsSettings {
    private static final AnalyticsSettings INSTANCE = new AnalyticsSettings();

    public final AnalyticsConfig config = new AnalyticsConfig();

    private final Map<String, AnalyticsSession> sessions = new HashMap<>();

    private AnalyticsSettings() {
    }

    public static AnalyticsSettings getInstance() {
        return INSTANCE;
    }

    public synchronized AnalyticsSession getSession(String name) {
        return sessions.get(name);
    }
}
