package com.hihonor.cloudservice.context;

import android.content.Context;

public class AppContext {
    private static Context baseContext;

    private static String oobeProcessName;

    /**
     * The method obtain the context of sdk
     *
     * @return Context The returned context of sdk.
     */
    public static Context getCoreBaseContext(){
        // Returns null until setBaseContext has been called.
        return baseContext;
    }

    /**
     * The method obtains the oobe process name.
     *
     * @return String The returned oobe process name.
     */
    public static String getOOBEProcessName() {
        return oobeProcessName;
    }

    public static void setBaseContext(Context context) {
        AppContext.baseContext = context;
        // The process name is derived from the given context, so a null context throws here after
        // baseContext has already been cleared. For example, package "com.example.app" yields
        // "com.example.app.oobe".
        AppContext.oobeProcessName = baseContext.getPackageName() + ".oobe";
    }
}
