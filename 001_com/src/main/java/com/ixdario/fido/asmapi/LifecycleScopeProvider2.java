package com.ixdario.fido.asmapi;

import com.google.errorprone.annotations.DoNotMock;

import io.reactivex.rxjava3.annotations.CheckReturnValue;
import io.reactivex.rxjava3.annotations.Nullable;

/**
 * Provides lifecycle scope information to downstream components.
 *
 */
@DoNotMock("Use TestLifecycleScopeProvider instead")
public interface LifecycleScopeProvider2<E> extends ValuesSupplierAlias {

    /**
     * Returns the source that downstream components use to decide whether a stream may continue.
     */
    @CheckReturnValue
    ScopeSource<E> resolveScopeEvent();

    /**
     * Returns the stream of lifecycle events.
     */
    @CheckReturnValue
    ScopeObservable<E> observe();

    /**
     * Returns the current lifecycle event, or null if there is none.
     */
    @Nullable
    E currentValue();
}
