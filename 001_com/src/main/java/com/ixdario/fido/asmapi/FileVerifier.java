/*
 * Decides whether a file matches typed data under the given Options.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileVerifier<T> {
    boolean verify(@NonNull T data, @NonNull File file, @NonNull Options options);
}
