package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * After an app update, drops the analytics data cached by the previous version.
 */
public final class AppVersionTask implements ReportTask {
    private final Context context;

    public AppVersionTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AnalyticsContext.GlobalInfo globalInfo = AnalyticsContext.getInstance().globalInfo;
        if (context != null && !TextUtils.equals(globalInfo.lastAppVersion, globalInfo.appVersion)) {
            KitAssistantUtils.clearCachedData("", true);
        }
    }
}
