/*
 * Lists the SIM operators the app distinguishes, each with a display name, and maps a name string
 * back to its constant, with UN as the fallback.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

public enum Operator {
    /**
     * 中国电信
     */
    CT("ChinaTelecom"),
    /**
     * 中国移动
     */
    CM("ChinaMobile"),
    /**
     * 中国联通
     */
    CU("ChinaUnicom"),
    /**
     * 未知运营商
     */
    UN("UNKNOWN");

    private final String name;

    Operator(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches display names case-insensitively, so "chinamobile" gives CM; empty input or no match
     * gives UN, and so does "unknown", which matches UN's own name.
     */
    public static Operator get(String operatorName) {
        if (TextUtils.isEmpty(operatorName)) {
            return UN;
        }
        for (Operator option : Operator.values()) {
            if (option == null) {
                continue;
            }
            String name = option.getName();
            if (TextUtils.isEmpty(name)) {
                return UN;
            }
            if (name.equalsIgnoreCase(operatorName)) {
                return option;
            }
        }
        return UN;
    }
}
