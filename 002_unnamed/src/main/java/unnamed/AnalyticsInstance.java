package unnamed;

/**
 * A registered analytics tag that events are recorded and reported under.
 */
public interface AnalyticsInstance {
}
