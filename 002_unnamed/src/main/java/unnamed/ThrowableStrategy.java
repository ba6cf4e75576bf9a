package unnamed;

/**
 * How a suppressed exception is attached to its cause on this platform.
 */
public abstract class ThrowableStrategy {
    public abstract void addSuppressed(Throwable cause, Throwable exception);
}
