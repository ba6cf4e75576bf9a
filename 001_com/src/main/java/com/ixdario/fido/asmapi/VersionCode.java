/*
 * Supplies a fixed integer version code through a static getter, with no lookup.
 */
package com.ixdario.fido.asmapi;

public class VersionCode {
    public static int getVersionCode() {
      return 101135;
    }
}
