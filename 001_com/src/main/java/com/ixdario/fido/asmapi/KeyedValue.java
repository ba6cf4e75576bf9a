/*
 * Holds a string key and an AppInfo2 value in final fields set by the constructor.
 */
package com.ixdario.fido.asmapi;

@SuppressWarnings("CanBeFinal")
public class KeyedValue extends EmptyMarkerBase {
    public final AppInfo2 value;
    public final String key;

    public KeyedValue(String key, AppInfo2 data) {
        this.value = data;
        this.key = key;
    }
}
