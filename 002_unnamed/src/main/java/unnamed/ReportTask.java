package unnamed;

/**
 * An analytics reporting job run on the TaskExecutor.
 */
public interface ReportTask extends Runnable {
}
