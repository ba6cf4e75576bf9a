/*
 * Declares one resolve operation that returns a String from three arguments.
 */
package com.ixdario.fido.asmapi;

public interface ValueResolver extends BaseValueSource
{
    String resolve(Object obj, String str, Object t);
}
