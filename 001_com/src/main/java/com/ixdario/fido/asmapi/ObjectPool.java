package com.ixdario.fido.asmapi;

/**
 * Fixed-capacity LIFO pool. Slots 0 to size-1 hold pooled objects, and all slots above are null.
 */
public class ObjectPool<T> {
    public final Object[] items; // Object references.

    public int size; // The number of references in the pool.

    /**
     * Creates a new object pool.
     *
     * @param maxSize The max number of references to hold.
     */
    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxSize];
    }

    /**
     * Takes the most recently released object from the pool.
     *
     * @return The object, or null if the pool is empty.
     */
    @SuppressWarnings("unchecked")
    public T acquire() {
        final int numItems = size;
        if (numItems > 0) {
            final int lastIndex = numItems - 1;
            final Object[] items = this.items;
            final Object object = items[lastIndex];
            // Clears the slot so the pool keeps no reference to an object it has handed out.
            items[lastIndex] = null;
            size = numItems - 1;
            return (T) object;
        }
        return null;
    }

    public final boolean contains(T instance) {
        for (int i = 0; i < size; i++) {
            // Compares by identity, not equals, so two equal but distinct objects can both be
            // pooled.
            if (items[i] == instance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases an object to the pool.
     *
     * @param instance The object to release.
     * @return True if added, false if the pool is at max size.
     */
    public boolean release(T instance) {
        // Releasing the same instance twice throws, rather than letting acquire hand one object
        // out twice. A full pool drops the instance and returns false.
        if (contains(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        int numItems = size;
        final Object[] items = this.items;
        if (numItems < items.length) {
            items[numItems] = instance;
            size = numItems + 1;
            return true;
        }
        return false;
    }
}
