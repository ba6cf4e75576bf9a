package unnamed;

import android.content.Context;

/**
 * Guards the one-time global setup of the analytics code: its context is set by the first setup.
 */
public final class AnalyticsInitializer {
    private static final AnalyticsInitializer INSTANCE = new AnalyticsInitializer();

    public final Object lock = new Object();

    public Context context;

    private AnalyticsInitializer() {
    }

    public static AnalyticsInitializer getInstance() {
        return INSTANCE;
    }
}
