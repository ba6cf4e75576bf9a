package com.huawei.hwid.common.util;

import android.text.TextUtils;

/**
 * Operator information
 *
 */
public enum Operator {
    /**
     * china telecom
     */
    CT("ChinaTelecom"),

    /**
     * china mobile
     */
    CM("ChinaMobile"),

    /**
     * china unicom
     */
    CU("ChinaUnicom"),

    /**
     * unknown
     */
    UN("UNKNOWN");

    public final String name;

    Operator(String name) {
        this.name = name;
    }

    /**
     * get the enumeration object of the corresponding message
     *
     * @param name operator name
     * @return operator enum
     */
    public static Operator get(String name) {
        // Null or empty names map to UN.
        if (TextUtils.isEmpty(name)) {
            return UN;
        }

        Operator[] operators = Operator.values();
        for (Operator operator : operators) {
            if (operator == null) {
                continue;
            }

            String operatorName = operator.getName();
            if (TextUtils.isEmpty(operatorName)) {
                return UN;
            }

            // Matches the display name, ignoring case, not the constant name. "chinamobile" gives
            // CM, but "CM" gives UN.
            if (operatorName.equalsIgnoreCase(name)) {
                return operator;
            }
        }
        return UN;
    }

    /**
     * get operator name
     *
     * @return operator name
     */
    public String getName() {
        return name;
    }
}
