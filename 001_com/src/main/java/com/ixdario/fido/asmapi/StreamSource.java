/*
 * Combines InstanceSource and ValuesProvider and adds init, which returns an InputStream.
 */
package com.ixdario.fido.asmapi;

import java.io.InputStream;

public interface StreamSource extends InstanceSource, ValuesProvider {
    InputStream init();

}
