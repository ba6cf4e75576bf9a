/*
 * Holds the limits for one field: its type name, length, count, maximum value and optional allowed
 * values.
 */
package com.ixdario.fido.asmapi;

public class FieldSpec {

    public String typeName;

    public int length;

    public int count = 0;

    public long maxValue = Integer.MAX_VALUE;

    public int[] allowedValues;

    public FieldSpec(String typeName, int length) {
        this.typeName = typeName;
        this.length = length;

        // Only the exact, case-sensitive name "Long" raises maxValue, so "long" keeps
        // Integer.MAX_VALUE.
        if ("Long".equals(typeName)) {
            this.maxValue = Long.MAX_VALUE;
        }
    }
}
