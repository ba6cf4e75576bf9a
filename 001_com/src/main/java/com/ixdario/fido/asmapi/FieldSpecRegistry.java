/*
 * Registers two integer field specs under key 24 of FieldRegistry.registry: "duration" with
 * required set to 1, and "status" with required 0 and maxValue 8.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class FieldSpecRegistry extends SupportBase {
    public static void registerDefaultFields() {
        HashMap<String, FieldSpec> map = new HashMap<>();
        FieldSpec fieldSpec = new FieldSpec("Integer", 0);
        fieldSpec.required = 1;
        map.put("duration", fieldSpec);
        FieldSpec fieldSpec2 = new FieldSpec("Integer", 0);
        fieldSpec2.required = 0;
        fieldSpec2.maxValue = 8;
        map.put("status", fieldSpec2);
        FieldRegistry.registry.put(24, map);
    }
}
