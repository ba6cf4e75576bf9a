/*
 * A List of String under its own interface name, adding no methods.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public interface StringList extends List<String> {
}
