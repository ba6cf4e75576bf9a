package unnamed;

public class SdkConfig {
    public SessionConfig sessionConfig;

    /**
     * Every setting starts disabled or null, with retries at 10 and the timeout at 7. Only
     * serviceName is taken from the builder, and sdkOptions is not read here.
     */
    public SdkConfig(Builder builder, SdkOptions sdkOptions) {
        SessionConfig sessionConfig = new SessionConfig();
        this.sessionConfig = sessionConfig;
        ConfigSettings configSettings = sessionConfig.settings;
        configSettings.firstEnabled = false;
        configSettings.firstValue = null;
        configSettings.secondEnabled = false;
        configSettings.secondValue = null;
        configSettings.thirdEnabled = false;
        configSettings.thirdValue = null;
        configSettings.fourthEnabled = false;
        configSettings.fourthValue = null;
        sessionConfig.sdkVersion = null;
        sessionConfig.serviceName = builder.serviceName;
        sessionConfig.initialized = false;
        sessionConfig.debugMode = false;
        sessionConfig.retryCount = 10;
        sessionConfig.timeoutSeconds = 7;
        sessionConfig.enabled = false;
        sessionConfig.extras = null;
        sessionConfig.endpoint = null;
    }

    public SdkConfig(SdkConfig sdkConfig) {
        // The copy gets its own SessionConfig built from the source's rather than sharing that
        // instance.
        this.sessionConfig = new SessionConfig(sdkConfig.sessionConfig);
    }

    public static final class Builder {
        public String serviceName;

        public Builder setServiceName(String str) {
            // Input that fails the check becomes an empty string.
            if (!StringUtils.isValid(str)) {
                str = "";
            }
            // drop one trailing path separator
            if (str.endsWith("/") || str.endsWith("\\")) {
                // Example: "svc//" becomes "svc/", since only one character is removed.
                str = str.substring(0, str.length() - 1);
            }
            this.serviceName = str;
            return this;
        }
    }
}
