package unnamed;

import android.content.Context;

/**
 * Runtime state of the analytics code: its context, and the report requests it takes.
 */
public final class RuntimeContext {
    private static final RuntimeContext INSTANCE = new RuntimeContext();

    public Context context;

    private RuntimeContext() {
    }

    public static RuntimeContext getInstance() {
        return INSTANCE;
    }

    /**
     * Stand-in for the upload of the analytics service, which is not part of this build: the
     * request is only logged, and the recorded events stay in TagDataCache.
     */
    public void report(String tag, Context context, String type, String reportId, boolean force) {
        HiLog.info("HianalyticsSDK", "report requested: tag = " + tag + ", type = " + type + ", id = " + reportId);
    }
}
