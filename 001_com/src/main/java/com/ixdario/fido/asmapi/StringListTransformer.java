/*
 * Contract that turns a list of strings for a given hostname into another non-null list.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.util.List;

public interface StringListTransformer {
    @NonNull
    List<String> transform(@NonNull String hostname, @NonNull List<String> result);
}
