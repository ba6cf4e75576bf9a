/*
 * Declares a boolean validate check over a serializer, an object and a string.
 */
package com.ixdario.fido.asmapi;

public interface ValueValidator extends BaseValueSource {
    boolean validate(JsonSerializer jsonSerializer, Object obj, String str);
}
