/*
 * Single-method contract for anything that produces a configuration string.
 */
package com.ixdario.fido.asmapi;

public interface ConfigSource {
    String configure();
}
