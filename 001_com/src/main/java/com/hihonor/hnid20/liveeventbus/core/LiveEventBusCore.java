/*
 * Hands out one shared channel per string key from a single process-wide instance. getEvent
 * creates the channel on the first request for a key and returns that same object for every later
 * request, so senders and observers meet only through the key string. Channels are never removed
 * from the map.
 */
package com.hihonor.hnid20.liveeventbus.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixdario.fido.asmapi.ObservableValue;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-process event bus: one channel a key, which keeps its last value (LiveData) and hands it to its
 * observers on the main thread. The first getEvent of a key makes its channel.
 */
public final class LiveEventBusCore {
    private static final LiveEventBusCore INSTANCE = new LiveEventBusCore();

    /**
     * Guarded by the synchronized getEvent, the only method that reads or writes it.
     */
    private final Map<String, LiveEvent<Object>> events = new HashMap<>();

    private LiveEventBusCore() {
    }

    public static LiveEventBusCore getInstance() {
        return INSTANCE;
    }

    /**
     * The class argument only fixes T for the caller. It is neither stored nor checked, so two
     * callers passing different classes under one key get the same channel.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> ObservableValue<T> getEvent(@NonNull String key, @NonNull Class<T> type) {
        LiveEvent<Object> event = events.get(key);
        if (event == null) {
            event = new LiveEvent<>();
            events.put(key, event);
        }
        return (ObservableValue<T>) event;
    }

    private static final class LiveEvent<T> implements ObservableValue<T> {
        private final MutableLiveData<T> liveData = new MutableLiveData<>();

        @Override
        public void setValue(T value) {
            // LiveData requires setValue on the main thread. postValue may be called from any
            // thread and delivers later on the main thread, and only the last of several quick
            // posts reaches observers.
            liveData.setValue(value);
        }

        @Override
        public void postValue(T value) {
            liveData.postValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            // Observers added here stop with the owner's lifecycle, while observeForever ones stay
            // until removeObserver.
            liveData.observe(owner, observer);
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            liveData.observeForever(observer);
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            liveData.removeObserver(observer);
        }
    }
}
