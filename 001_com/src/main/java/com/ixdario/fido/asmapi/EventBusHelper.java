/*
 * Looks up observable channels by string key in the LiveEventBusCore singleton; the one-argument
 * form passes Object.class and casts the result unchecked.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public final class EventBusHelper {

    public static <T> ObservableValue<T> channel(@NonNull String key) {
        return (ObservableValue<T>) channel(key, Object.class);
    }

    public static <T> ObservableValue<T> channel(@NonNull String key, @NonNull Class<T> type) {
        return com.hihonor.hnid20.liveeventbus.core.LiveEventBusCore.getInstance().getEvent(key, type);
    }
}
