/*
 * Value object pairing an integer code with a label and an enabled flag; the one-argument
 * constructor leaves label null and enabled false.
 */
package com.ixdario.fido.asmapi;

public class LabeledItem {
    public int code;
    public String label;
    public boolean enabled;


    public LabeledItem(int code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public LabeledItem(int code, String label, boolean enabled) {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
    }
}
