/*
 * Exposes interval and timeout milliseconds plus maximum and retry counts as getters.
 */
package almeza;

public interface ReportConfig {
    long getIntervalMillis();

    int getMaxCount();

    int getRetryCount();

    long getTimeoutMillis();
}
