package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public final class EventBusHelper {

    public static <T> ObservableValue<T> channel(@NonNull String str) {
        // Registers with Object.class, so T is picked by an unchecked cast.
        return (ObservableValue<T>) channel(str, Object.class);
    }

    public static <T> ObservableValue<T> channel(@NonNull String str, @NonNull Class<T> cls) {
        return com.hihonor.hnid20.liveeventbus.core.LiveEventBusCore.getInstance().getEvent(str, cls);
    }
}
