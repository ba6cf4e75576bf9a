/*
 * Holds one MonitoringLinkTracker, created when the holder is constructed.
 */
package almeza;

public class ServiceHolder {
    public final MonitoringLinkTracker tracker = new MonitoringLinkTracker();
}
