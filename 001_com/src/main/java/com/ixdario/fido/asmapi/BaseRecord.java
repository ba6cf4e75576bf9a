/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixdario.fido.asmapi;

public class BaseRecord {
}
