/*
 * Single-method functional interface that pushes values of type T to a given RxJava Observer.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface EmitterSource2<T> {

  void subscribeTo(@NonNull Observer<? super T> observer);
}
