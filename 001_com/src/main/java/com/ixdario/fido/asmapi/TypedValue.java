package com.ixdario.fido.asmapi;

/**
 * One field value of a health record or sample, kept as the text the health service hands over.
 * The typed readers parse that text and give null when it is absent or not a number of that type.
 */
public class TypedValue {
    private String value;

    public void setString(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public Float asFloat() {
        try {
            return value == null ? null : Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Integer asInteger() {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Long asLong() {
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
