/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.ixdario.fido.asmapi;

public interface ConfigListener2
{
}
