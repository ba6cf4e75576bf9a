/*
 * Callback with a single notification method that takes no arguments and returns nothing.
 */
package com.ixdario.fido.asmapi;

public interface ResultCallback13 {
    void onResult();
}
