/*
 * Library-restricted interface for attaching a nullable typed LottieValueCallback and for
 * dispatching a key path at a given depth.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ValueObserver {
    <T> void addObserver(T argbColor, @Nullable LottieValueCallback<T> callback);

    void dispatchEvent(KeyPath keyPath, int depth, List<KeyPath> keypathElements, KeyPath key);

}
