/*
 * Creates a single MapTypeLookup(true) on the first getInstance call, using double-checked locking
 * on lock; the volatile field lets other threads see the finished object.
 */
package com.ixdario.fido.asmapi;

public class LazyInstanceHolder {

    public volatile NameLookup instance;

    public final Object lock = new Object();


    public NameLookup getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MapTypeLookup(true);
                }
            }
        }
        return instance;
    }
}
