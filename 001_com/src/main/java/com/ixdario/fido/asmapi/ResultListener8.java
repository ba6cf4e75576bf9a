package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Adds nothing to ObservableConverter and fixes its output to ObservableSource of T.
 */
public interface ResultListener8<T> extends ObservableConverter<T, ObservableSource<T>> {

}
