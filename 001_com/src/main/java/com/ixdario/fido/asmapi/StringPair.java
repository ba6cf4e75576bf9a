/*
 * Mutable holder for two strings, primary and secondary, both null until set.
 */
package com.ixdario.fido.asmapi;

public final class StringPair {

    public String primary;

    public String secondary;

   public String getSecondary() {
        return secondary;
    }

   public String getPrimary() {
        return primary;
    }

   public void setSecondary(String  secondary) {
        this.secondary = secondary;
    }

   public void setPrimary(String  primary) {
        this.primary = primary;
    }
}
