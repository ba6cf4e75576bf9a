package unnamed;

import android.content.Context;

/**
 * Global analytics config: the app key, the context and the current process name.
 */
public class AnalyticsConfig {
    public static String processName;

    public String appKey = "";

    public Context context;
}
