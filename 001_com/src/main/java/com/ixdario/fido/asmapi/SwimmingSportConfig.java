/*
 * Builds a map of swim field names to FieldSpec entries and stores it in FieldRegistry.fieldMaps
 * under key 507. swimType gets an Integer spec with second argument 1 and an allowedValues array
 * of five entries. The other seven fields get Integer specs with second argument 0.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class SwimmingSportConfig extends DefaultExtension {
    /**
     * 游泳运动映射信息
     */
    public static void registerSwimConfig() {
        HashMap<String, FieldSpec> swimMap = new HashMap<>();
        FieldSpec fieldSpec = new FieldSpec("Integer", 1);
        fieldSpec.allowedValues = new int[]{1, 1, 1, 1, 1};
        swimMap.put("swimType", fieldSpec);
        swimMap.put("distance", new FieldSpec("Integer", 0));
        swimMap.put("pace", new FieldSpec("Integer", 0));
        swimMap.put("pointIndex", new FieldSpec("Integer", 0));
        swimMap.put("sectionIndex", new FieldSpec("Integer", 0));
        swimMap.put("sectionNum", new FieldSpec("Integer", 0));
        swimMap.put("swimPullTimes", new FieldSpec("Integer", 0));
        swimMap.put("swimTime", new FieldSpec("Integer", 0));
        FieldRegistry.fieldMaps.put(507, swimMap);
    }
}
