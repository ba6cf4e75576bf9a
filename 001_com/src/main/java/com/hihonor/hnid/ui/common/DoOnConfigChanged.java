/*
 * A single-method callback, doOnConfigChanged, that implementers provide.
 */
package com.hihonor.hnid.ui.common;

public interface DoOnConfigChanged {
  public void doOnConfigChanged();
}
