/*
 * Builds a SessionConfig with fixed defaults: the four settings are off with null values, the
 * retry count is 10, the timeout is 7 seconds, and the other flags are off. The service name comes
 * from the Builder. The copy constructor creates a new SessionConfig from another config's.
 */
package unnamed;

public class SdkConfig {
    public SessionConfig sessionConfig;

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
        // This stays null when setServiceName was never called on the builder.
        sessionConfig.serviceName = builder.serviceName;
        sessionConfig.initialized = false;
        sessionConfig.debugMode = false;
        sessionConfig.retryCount = 10;
        sessionConfig.timeoutSeconds = 7;
        sessionConfig.enabled = false;
        sessionConfig.extras = null;
        sessionConfig.endpoint = null;
    }

    public SdkConfig(SdkConfig source) {
        this.sessionConfig = new SessionConfig(source.sessionConfig);
    }

    public static final class Builder {
        public String serviceName;

        public Builder setServiceName(String name) {
            // Names that fail StringUtils.isValid become empty before trimming. For example,
            // "svc/" gives "svc", "svc//" gives "svc/", and "/" gives "".
            if (!StringUtils.isValid(name)) {
                name = "";
            }
            // drop one trailing path separator
            if (name.endsWith("/") || name.endsWith("\\")) {
                name = name.substring(0, name.length() - 1);
            }
            this.serviceName = name;
            return this;
        }
    }
}
