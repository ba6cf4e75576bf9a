/*
 * Contract for objects that render themselves as a JSON text string.
 */
package com.ixdario.fido.asmapi;

public interface JsonSerializable {
    String toJSONString();
}
