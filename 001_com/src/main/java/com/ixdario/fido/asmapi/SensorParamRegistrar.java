/*
 * registerParams stores a one-entry map, "altitude" with FieldSpec("Integer", 0), under key 206 in
 * FieldRegistry.fieldSpecs.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class SensorParamRegistrar extends AsmApiBase {
    public static void registerParams() {
        HashMap<String, FieldSpec> temp = new HashMap<>();
        temp.put("altitude", new FieldSpec("Integer", 0));
        FieldRegistry.fieldSpecs.put(206, temp);
    }
}
