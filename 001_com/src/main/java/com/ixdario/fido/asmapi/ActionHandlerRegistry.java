/*
 * Registry that maps Charsets2 keys to Resource2 values. It supports lookup, reset and a mode
 * setting, and registered listeners receive a Resource2 result through onResult.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActionHandlerRegistry {
  @Nullable Resource2<?> put(@NonNull Charsets2 key, @Nullable Resource2<?> topContainer);

  @Nullable Resource2<?> find(@NonNull Charsets2 findId);

  void addListener(@NonNull Listener listener);

  void reset();

  void setMode(int mode);

  interface Listener {
    void onResult(@NonNull Resource2<?> topContainer);
  }
}
