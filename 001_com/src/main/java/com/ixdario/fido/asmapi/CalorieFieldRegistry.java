/*
 * Builds a map of seven calorie field names, each given a FieldSpec of "Integer" and 0, and puts
 * it into the shared FieldRegistry.fieldSpecs table under key 207.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class CalorieFieldRegistry extends BaseFieldConfig {

    // Registers the calorie fields and their value types under key 207
    public static void registerCalorieFields() {
        HashMap<String, FieldSpec> fieldMap = new HashMap<>();
        fieldMap.put("calorieRun", new FieldSpec("Integer", 0));
        fieldMap.put("calorieWalk", new FieldSpec("Integer", 0));
        fieldMap.put("calorieRide", new FieldSpec("Integer", 0));
        fieldMap.put("calorieExcise", new FieldSpec("Integer", 0));
        fieldMap.put("calorieOther", new FieldSpec("Integer", 0));
        fieldMap.put("calorieTarget", new FieldSpec("Integer", 0));
        fieldMap.put("calorieTotalKal", new FieldSpec("Integer", 0));
        // A new map is built on every call, so a repeated call puts a fresh map for 207 rather
        // than adding to the old one.
        FieldRegistry.fieldSpecs.put(207, fieldMap);
    }
}
