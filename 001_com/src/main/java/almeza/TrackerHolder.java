/*
 * Holds two static EventReporter2 references, primary and backup, both null until assigned.
 */
package almeza;

/**
 * 埋点上报器实例持有者
 */
public final class TrackerHolder {

    public static EventReporter2 primaryTracker;
    public static EventReporter2 backupTracker;
}
