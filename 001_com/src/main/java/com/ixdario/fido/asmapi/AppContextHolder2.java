/*
 * Holds one Android Context and a Boolean flag in a single, eagerly created instance; callers
 * store the Context through setContext before reading it back.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppContextHolder2 {

    public static final AppContextHolder2 INSTANCE = new AppContextHolder2();

    public Context context;

    public Boolean flag = false;

    public static AppContextHolder2 getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Boolean getFlag() {
        return flag;
    }
}
