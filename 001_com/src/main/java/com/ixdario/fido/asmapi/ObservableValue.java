/*
 * Declares a value that can be set or posted and whose observers are added either tied to a
 * LifecycleOwner or forever, and removed one at a time.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * 被观察者
 *
 * @param <T>
 */
public interface ObservableValue<T> {
    void setValue(T value);

    void postValue(T value);

    /**
     * 将观察者绑定到生命周期上
     */
    void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

    void observeForever(@NonNull Observer<T> observer);

    void removeObserver(@NonNull Observer<T> observer);
}
