/*
 * Registers one field spec, a Float named elevation, under key 504 in the static
 * FieldRegistry.registry.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class ElevationRegistrar extends BaseRegistrar {

    public static void register() {
        HashMap<String, FieldSpec> fields = new HashMap<>();
        FieldSpec fieldSpec = new FieldSpec("Float", 0);
        fieldSpec.count = -2147483647;
        fields.put("elevation", fieldSpec);
        // Each call builds a fresh map and puts it under the same key.
        FieldRegistry.registry.put(504, fields);
    }
}
