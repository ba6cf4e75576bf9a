/*
 * Holds one static, mutable Context that any code can read or replace.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
}
