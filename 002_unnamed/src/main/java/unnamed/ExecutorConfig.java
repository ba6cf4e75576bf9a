package unnamed;

/**
 * Settings handed to ExecutorHolder; the shared pool is sized from the CPU count, so it holds none.
 */
public class ExecutorConfig {
}
