package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

/**
 * 获取消息工具类
 *
 */
public final class LiveEventUtils {
    /**
     * get subscribe
     *
     * @param key key
     * @param <T> type
     * @return Observable
     */
    public static <T> ObservableValue<T> getLiveEvent(@NonNull String key) {
        // The cast is unchecked. A wrong T surfaces as ClassCastException where the value is used,
        // not here.
        return (ObservableValue<T>) getLiveEventByType(key, Object.class);
    }

    /**
     * get subscribe
     *
     * @param key      key
     * @param classTag classTag
     * @param <T>      type
     * @return Observable
     */
    public static <T> ObservableValue<T> getLiveEventByType(@NonNull String key,
                                                            @NonNull Class<T> classTag) {
        // Every call goes through the single LiveEventBusCore instance, keyed by name and class.
        return com.hihonor.hnid20.liveeventbus.core.LiveEventBusCore.getInstance().getEvent(key, classTag);
    }
}
