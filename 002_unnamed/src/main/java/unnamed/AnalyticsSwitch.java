package unnamed;

/**
 * Stand-in for the remote switch of the analytics service, which is not part of this build: the
 * optional collection it guards stays off.
 */
public enum AnalyticsSwitch {
    INSTANCE;

    public boolean isEnabled() {
        return false;
    }
}
