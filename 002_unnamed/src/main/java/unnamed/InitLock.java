package unnamed;

/**
 * Lock class that guards reading and creating the plug-in's properties cache file.
 */
public final class InitLock {
    private InitLock() {
    }
}
