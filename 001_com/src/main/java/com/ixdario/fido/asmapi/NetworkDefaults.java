/*
 * Subclass of AppBaseComponent holding one constant set to zero.
 */
package com.ixdario.fido.asmapi;

public class NetworkDefaults extends AppBaseComponent {
    public static final int DEFAULT_VALUE = 0;
}
