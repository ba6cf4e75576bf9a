/*
 * Contract for an object that exposes an int through getInstance and an entry looked up by index.
 */
package com.ixdario.fido.asmapi;

public interface CardinalKeyProvider {
    int getInstance();

    com.solretix.a.d getEntry(int index);

}
