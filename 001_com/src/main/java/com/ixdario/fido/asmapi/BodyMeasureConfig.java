/*
 * Builds field specs for body measurement and registers them under key 2 in
 * FieldRegistry.fieldSpecs. weightKilo gets required 1 and maxValue 560, while bmi and measureTime
 * get required 0.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class BodyMeasureConfig extends EmptyExtension {
    public static void initMeasureConfig() {
        HashMap<String, FieldSpec> measureBodyInfoMap = new HashMap<>();

        FieldSpec weightKilogram = new FieldSpec("Float", 0);
        weightKilogram.required = 1;
        weightKilogram.maxValue = 560;
        measureBodyInfoMap.put("weightKilo", weightKilogram);

        FieldSpec bmi = new FieldSpec("Float", 0);
        bmi.required = 0;
        measureBodyInfoMap.put("bmi", bmi);

        FieldSpec measureDate = new FieldSpec("Long", 0);
        measureDate.required = 0;
        measureBodyInfoMap.put("measureTime", measureDate);

        FieldRegistry.fieldSpecs.put(2, measureBodyInfoMap);
    }
}
