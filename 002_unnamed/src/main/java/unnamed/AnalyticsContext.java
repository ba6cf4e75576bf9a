package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Global analytics info of the process and the info of each tag.
 */
public final class AnalyticsContext {
    public static final Map<String, TagSettings> tagSettingsMap = new ConcurrentHashMap<>();

    private static final AnalyticsContext INSTANCE = new AnalyticsContext();

    public final GlobalInfo globalInfo = new GlobalInfo();

    private final Map<String, TagInfo> tagInfos = new HashMap<>();

    private AnalyticsContext() {
    }

    public static AnalyticsContext getInstance() {
        return INSTANCE;
    }

    /**
     * The info of a tag, created on first use.
     */
    public synchronized TagInfo getTagInfo(String tag) {
        TagInfo tagInfo = tagInfos.get(tag);
        if (tagInfo == null) {
            tagInfo = new TagInfo();
            tagInfos.put(tag, tagInfo);
        }
        return tagInfo;
    }

    /**
     * Info of the app that reports.
     */
    public static class GlobalInfo {
        public Context context;

        public String packageName;

        public String romVersion;

        public String appVersion;

        public String lastAppVersion;
    }

    /**
     * Info of one tag.
     */
    public static class TagInfo {
        public String appId;
    }
}
