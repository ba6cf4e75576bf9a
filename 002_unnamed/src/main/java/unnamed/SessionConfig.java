/*
 * A mutable bag of session settings. It has a default constructor and a copying constructor.
 */
package unnamed;

import java.util.Map;

public class SessionConfig {
    /**
     * Empty strings rather than null are the defaults for appKey, region, traceId and sessionKey.
     */
    public String appKey = "";

    public String region = "";

    public ConfigSettings settings = new ConfigSettings();

    /**
     * 标志是否初始化,true 已经初始化.
     */
    public boolean initialized;

    public String sdkVersion;

    public String traceId = "";

    public String sessionKey = "";

    public boolean debugMode;

    public int retryCount;

    public int timeoutSeconds;


    /**
     * 是否已经启动.
     */
    public boolean enabled;

    public String deviceId;

    public String serviceName;

    public Map<String, String> extras;

    /**
     * 请求时间戳.
     *
     */
    public long timestamp;

    public String endpoint;


    public SessionConfig() {

    }

    /**
     * Copies field values by assignment, so settings and extras are the same objects in both the
     * copy and the source. Changing either one through the copy changes it in the source too.
     * Strings and primitives are effectively independent.
     */
    public SessionConfig(SessionConfig other) {
        this.settings = other.settings;
        this.initialized = other.initialized;
        this.sdkVersion = other.sdkVersion;
        this.serviceName = other.serviceName;

        this.appKey = other.appKey;
        this.region = other.region;
        this.traceId = other.traceId;
        this.sessionKey = other.sessionKey;

        this.debugMode = other.debugMode;

        this.retryCount = other.retryCount;
        this.timeoutSeconds = other.timeoutSeconds;

        this.enabled = other.enabled;

        this.extras = other.extras;

        this.timestamp = other.timestamp;

        this.endpoint = other.endpoint;
    }
}
