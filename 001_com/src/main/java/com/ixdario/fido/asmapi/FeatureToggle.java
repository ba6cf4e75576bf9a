package com.ixdario.fido.asmapi;

public class FeatureToggle {
    public static volatile FeatureToggle sInstance = null;
    /**
     * Features are on until setEnabled(false) is called. This field is not volatile.
     */
    public boolean enabled = true;

    /**
     * Get a singleton instance of this class.
     *
     * @return the singleton instance.
     */
    public static FeatureToggle getInstance() {
        // Taking the lock on every call ensures only one instance is ever created.
        synchronized (FeatureToggle.class) {
            if (sInstance == null) {
                sInstance = new FeatureToggle();
            }
            return sInstance;
        }
    }

    /**
     * @return whether feature is enabled.
     */
    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * @param enabled enables/disables a feature.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
