/*
 * Empty non-final class with no declared members.
 */
package com.ixdario.fido.asmapi;

public class PlaceholderB5 {
}
