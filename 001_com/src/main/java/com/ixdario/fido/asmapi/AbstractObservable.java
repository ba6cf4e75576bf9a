package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * An operator over an upstream source: subclasses subscribe their own observer to source.
 */
public abstract class AbstractObservable<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public AbstractObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
