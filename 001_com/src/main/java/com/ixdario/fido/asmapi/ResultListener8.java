package com.ixdario.fido.asmapi;

/**
 * Adds nothing to SourceConverter and fixes its output to ObservableSource of T.
 */
public interface ResultListener8<T> extends SourceConverter<T, ObservableSource<T>> {

}
