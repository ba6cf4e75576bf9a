/*
 * Keeps three process-wide strings in static fields. Each reads null until it is set, and the
 * latest set is what every caller sees.
 */
package com.hihonor.it.ips.cashier.api.databean;

public class Env {
    private static String grayEnv;
    private static String ipsEnv;
    private static String uid;

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private Env() {
    }

    public static String getGrayEnv() {
        return grayEnv;
    }

    public static String getIpsEnv() {
        return ipsEnv;
    }

    public static String getUid() {
        return uid;
    }

    public static void setGrayEnv(String grayEnv) {
        Env.grayEnv = grayEnv;
    }

    public static void setIpsEnv(String ipsEnv) {
        Env.ipsEnv = ipsEnv;
    }

    public static void setUid(String uid) {
        Env.uid = uid;
    }
}
