package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Acts both as an Observable<T> and as an Observer<T>.
 */
public abstract class BaseDataSource<T> extends Observable<T> implements Observer<T> {

}
