/*
 * Declares an empty marker interface, used as the type of Incomplete.list.
 */
package com.ixdario.fido.asmapi

public interface NodeList
