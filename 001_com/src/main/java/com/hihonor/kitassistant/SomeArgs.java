/*
 * Keeps a singly linked free list of at most ten instances, guarded by POOL_LOCK. obtain pops the
 * head, or allocates when the list is empty. recycle nulls both arguments and pushes the instance
 * back.
 */
package com.hihonor.kitassistant;

/**
 * Carries two arguments in one handler message; taken from a small pool and given back with {@link #recycle()}.
 */
public final class SomeArgs {
    private static final int MAX_POOL_SIZE = 10;

    private static final Object POOL_LOCK = new Object();

    private static SomeArgs pool;

    private static int poolSize;

    private SomeArgs next;

    public Object arg1;

    public Object arg2;

    private SomeArgs() {
    }

    public static SomeArgs obtain() {
        synchronized (POOL_LOCK) {
            if (pool != null) {
                SomeArgs args = pool;
                pool = args.next;
                args.next = null;
                poolSize--;
                return args;
            }
        }
        return new SomeArgs();
    }

    public void recycle() {
        arg1 = null;
        arg2 = null;
        synchronized (POOL_LOCK) {
            // With ten already pooled, the instance is not linked in and is left for the garbage
            // collector.
            if (poolSize < MAX_POOL_SIZE) {
                next = pool;
                pool = this;
                poolSize++;
            }
        }
    }
}
