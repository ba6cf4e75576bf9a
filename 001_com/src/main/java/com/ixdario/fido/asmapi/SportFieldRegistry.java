/*
 * Builds a map of three sport field names to FieldSpec entries, two Integer and one Long, each
 * with 0, and registers it in FieldRegistry.fieldsByType under key 506.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class SportFieldRegistry extends BaseRegistry {

    public static void registerSportFields() {
        HashMap<String, FieldSpec> sportFields = new HashMap<>();

        sportFields.put("swimFrequency", new FieldSpec("Integer", 0));
        sportFields.put("timestamp", new FieldSpec("Long", 0));
        sportFields.put("sportType", new FieldSpec("Integer", 0));

        FieldRegistry.fieldsByType.put(506, sportFields);
    }
}
