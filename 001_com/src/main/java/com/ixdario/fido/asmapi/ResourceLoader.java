/*
 * Loads a resource for a URL on a worker thread, returning a non-null result or throwing
 * IOException.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface ResourceLoader {
  @NonNull
  @WorkerThread
  LoadedResource loadResource(@NonNull String url) throws IOException;
}
