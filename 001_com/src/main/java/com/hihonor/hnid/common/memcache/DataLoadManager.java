/*
 * Keeps one process-wide set of listeners and tells each of them when data loading has finished.
 * Callers register through addListener, the code that finishes loading calls dataLoadCompleted,
 * and clear drops every registration.
 */
package com.hihonor.hnid.common.memcache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DataLoadManager {
    /**
     * Static and copy-on-write, so iteration walks a snapshot and a listener may remove itself
     * inside onCompleted.
     */
    private static final List<DataStatusListener> DATA_STATUS_LISTENERS = new CopyOnWriteArrayList();

    private DataLoadManager() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call.
     */
    public static class Holder {
        private static final DataLoadManager INSTANCE = new DataLoadManager();

        private Holder() {
        }
    }

    public static DataLoadManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addListener(DataStatusListener listener) {
        // The contains check stops a listener from being registered, and so notified, twice.
        if (!DATA_STATUS_LISTENERS.contains(listener)) {
            DATA_STATUS_LISTENERS.add(listener);
        }
    }

    public void removeListener(DataStatusListener listener) {
        if (DATA_STATUS_LISTENERS.contains(listener)) {
            DATA_STATUS_LISTENERS.remove(listener);
        }
    }

    public void dataLoadCompleted() {
        if (!DATA_STATUS_LISTENERS.isEmpty()) {
            // Calls run synchronously on the caller's thread, in registration order.
            for (DataStatusListener listener : DATA_STATUS_LISTENERS) {
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        }
    }

    public void clear() {
        DATA_STATUS_LISTENERS.clear();
    }

    public interface DataStatusListener {
        void onCompleted();
    }
}
