/*
 * Registers model 505 in ModelRegistry.models with three field specs, speed as Float, timestamp as
 * Long and sportType as Integer, each created with 0 as its second argument.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class SensorFieldRegistry extends DefaultBaseView {
    public static void registerSensorFields() {
        HashMap<String, FieldSpec> sensorFields = new HashMap<>();

        sensorFields.put("speed", new FieldSpec("Float", 0));
        sensorFields.put("timestamp", new FieldSpec("Long", 0));
        sensorFields.put("sportType", new FieldSpec("Integer", 0));

        ModelRegistry.models.put(505, sensorFields);
    }
}
