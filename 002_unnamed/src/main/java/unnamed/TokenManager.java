/*
 * Process-wide singleton registry of TokenState objects, one per tag, created lazily.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TokenManager {

    public volatile Map<String, TokenState> tokens = new HashMap<>();

    public static volatile TokenManager instance;

    public static TokenManager getInstance() {
        // The volatile instance field lets double-checked locking publish a fully built manager.
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public final TokenState getOrCreate(String tag) {
        // Locking on the manager makes the check and the creation atomic, so two threads asking
        // for the same tag get the same TokenState.
        synchronized (this) {
            if (!tokens.containsKey(tag)) {
                TokenState token = new TokenState();
                tokens.put(tag, token);
            }
            return tokens.get(tag);
        }
    }

}
