package unnamed;

/**
 * Entry of the analytics calls of a tag.
 */
public final class AnalyticsFacade {
    private static final AnalyticsFacade INSTANCE = new AnalyticsFacade();

    private AnalyticsFacade() {
    }

    public static AnalyticsFacade getInstance() {
        return INSTANCE;
    }
}
