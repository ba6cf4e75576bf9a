package unnamed;

/**
 * An analytics tag with its settings.
 */
public class AnalyticsTag implements AnalyticsInstance {
    public final String tag;

    public final TagSettings settings = new TagSettings();

    public AnalyticsTag(String tag) {
        this.tag = tag;
    }

    /**
     * Marks the tag's session configs as initialised.
     */
    public void initialize(SdkOptions options) {
        if (settings.type0Config != null) {
            settings.type0Config.initialized = true;
        }
        if (settings.type1Config != null) {
            settings.type1Config.initialized = true;
        }
    }

    /**
     * Replaces the session config of an event type; types other than 0 and 1 hold none.
     */
    public void setConfig(int type, SdkConfig sdkConfig) {
        SessionConfig sessionConfig = sdkConfig == null ? null : new SessionConfig(sdkConfig.sessionConfig);
        if (type == 0) {
            settings.type0Config = sessionConfig;
        } else if (type == 1) {
            settings.type1Config = sessionConfig;
        }
    }
}
