package com.ixdario.fido.asmapi;

/**
 * Callback invoked with a {@link CallbackResult}.
 */
public interface Listener {
  /**
   * Single-method interface, so it can be implemented with a lambda.
   */
  void onResult(CallbackResult result);
}
