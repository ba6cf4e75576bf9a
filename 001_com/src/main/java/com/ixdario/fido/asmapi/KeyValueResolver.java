/*
 * Single-method lookup of a string by key, given a default value.
 */
package com.ixdario.fido.asmapi;

public interface KeyValueResolver {
    String resolve(String key, String defaultValue);
}
