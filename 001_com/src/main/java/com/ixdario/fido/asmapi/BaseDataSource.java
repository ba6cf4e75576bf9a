package com.ixdario.fido.asmapi;

/**
 * Acts both as an Observable<T> and as an Observer2<T>.
 */
public abstract class BaseDataSource<T> extends Observable<T> implements Observer2<T> {

}
