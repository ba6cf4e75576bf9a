/*
 * Keeps a process-wide registry of guardian-authorization callbacks keyed by string, so one part
 * of the SDK can register a listener and another can later fetch it by the same key and remove it.
 * A ConcurrentHashMap holds the entries, so registration, lookup and removal may come from
 * different threads.
 */
package com.hihonor.gamecenter.gamesdk.core.realname;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuardianAuthManager {

    @NotNull
    public static final GuardianAuthManager INSTANCE = new GuardianAuthManager();

    @NotNull
    private static ConcurrentHashMap<String, OnGuardAuthListener> listeners = new ConcurrentHashMap<>();

    private GuardianAuthManager() {
    }

    public final void addListener(@NotNull String key, @NotNull OnGuardAuthListener listener) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A second add under the same key replaces the earlier listener rather than keeping both.
        listeners.put(key, listener);
    }

    @Nullable
    public final OnGuardAuthListener getListener(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return listeners.get(key);
    }

    public final void removeListener(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        listeners.remove(key);
    }
}
