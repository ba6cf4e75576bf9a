/*
 * Builds the field limits for gender and dateBirth and stores them under key 27 in
 * FieldRegistry.fieldSpecs, with a new map on every call.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public class UserInfoFieldRegistry extends BaseFieldRegistry {
    public static void registerFields() {
        HashMap<String, FieldSpec> hashMap = new HashMap<String, FieldSpec>();

        // Neither spec uses the type name "Long", so both keep Integer.MAX_VALUE as maxValue, and
        // gender alone restricts values to 0 or 1.
        FieldSpec gender = new FieldSpec("Integer", 1);
        int[] arrGen = {0, 1};
        gender.allowedValues = arrGen;
        hashMap.put("gender", gender);

        FieldSpec dateBirth = new FieldSpec("String", 0);
        hashMap.put("dateBirth", dateBirth);

        FieldRegistry.fieldSpecs.put(Integer.valueOf(27), hashMap);
    }
}
