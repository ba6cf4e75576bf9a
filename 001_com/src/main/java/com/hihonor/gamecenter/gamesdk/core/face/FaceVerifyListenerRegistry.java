/*
 * Keeps two process-wide static maps keyed by any object, one from key to FaceVerifyListener and
 * one from key to Session. Code that starts a verification can register under a key, and later
 * code can find or unregister the entry with that same key; entries stay until they are removed.
 */
package com.hihonor.gamecenter.gamesdk.core.face;

import com.hihonor.gamecenter.gamesdk.core.session.Session;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 人脸识别的监听器注册
 */
public final class FaceVerifyListenerRegistry {

    @NotNull
    public static final FaceVerifyListenerRegistry INSTANCE = new FaceVerifyListenerRegistry();

    /**
     * A HashMap accepts a null key and null values, so a lookup returning null cannot tell a
     * missing key from one stored as null.
     */
    @NotNull
    private static final HashMap<Object, FaceVerifyListener> faceVerifyListenerHashMap = new HashMap<>();

    @NotNull
    private static final HashMap<Object, Session> sessionHashMap = new HashMap<>();

    private FaceVerifyListenerRegistry() { }

    @Nullable
    public final FaceVerifyListener findCallback(@Nullable Object key) {
        return faceVerifyListenerHashMap.get(key);
    }

    @Nullable
    public final Session findSessionCallback(@Nullable Object key) {
        return sessionHashMap.get(key);
    }

    @Nullable
    public final FaceVerifyListener registerCallback(@Nullable Object key, @Nullable FaceVerifyListener listener) {
        // Returns the listener previously held under this key, or null; registering again under
        // the same key replaces it.
        return faceVerifyListenerHashMap.put(key, listener);
    }

    @Nullable
    public final Session registerSessionCallback(@Nullable Object key, @Nullable Session session) {
        return sessionHashMap.put(key, session);
    }

    @Nullable
    public final FaceVerifyListener unregisterCallback(@Nullable Object key) {
        // Returns the removed listener, or null when none was registered.
        return faceVerifyListenerHashMap.remove(key);
    }

    @Nullable
    public final Session unregisterSessionCallback(@Nullable Object key) {
        return sessionHashMap.remove(key);
    }
}
