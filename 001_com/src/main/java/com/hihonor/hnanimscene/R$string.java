/*
 * Holds the integer resource ID of the app name string; the private constructor prevents
 * instances.
 */
package com.hihonor.hnanimscene;

public final class R$string {

    public static final int app_name = 2131821023;
    private R$string() {}
}
