/*
 * Declares a one-method interface whose loadValue returns a qf0 and may throw any Exception.
 */
package com.ixdario.fido.asmapi;

import com.google.errorprone.annotations.DoNotMock;

import io.reactivex.rxjava3.annotations.CheckReturnValue;

@DoNotMock("Use TestScopeProvider instead")
public interface ValueSupplier2 {
  @CheckReturnValue
  qf0 loadValue() throws Exception;
}
