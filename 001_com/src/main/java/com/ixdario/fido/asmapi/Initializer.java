package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A task that the purchase core runs once while it starts (Core.init), or that
 * IAPCommonInitialize creates by class name.
 */
public interface Initializer {
    void init(@NonNull Context context);
}
