package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The configs of one analytics session, by name.
 */
public class AnalyticsSession {
    private final Map<String, SessionConfig> sessionConfigs = new HashMap<>();

    public SessionConfig getSessionConfig(String name) {
        return sessionConfigs.get(name);
    }
}
