/*
 * Creates a new TaggedSequence from limit and source.l() on each call. values() makes the same
 * call with IOException rethrown as setUICustomization.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setUICustomization;

import java.io.IOException;

public final class StreamFactory
    implements InstanceSource, ValuesProvider {
  public final int limit;
  public final ByteSource source;

  public StreamFactory(int limit, ByteSource source) {
    this.limit = limit;
    this.source = source;
  }

  @Override
  public final xe7 getInstance() throws IOException {
    return new TaggedSequence(this.limit, this.source.l());
  }

  @Override
  public final xe7 values() {
    try {
      return this.getInstance();
    } catch (IOException ex) {
      // values() declares no checked exception, so setUICustomization must be unchecked to be
      // thrown here.
      throw new setUICustomization(ex.getMessage(), ex);
    }
  }
}
