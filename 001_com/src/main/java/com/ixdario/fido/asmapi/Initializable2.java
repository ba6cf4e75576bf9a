/*
 * Single-method contract for types that do their setup when initialize is called.
 */
package com.ixdario.fido.asmapi;

public interface Initializable2 {

    void initialize();
}
