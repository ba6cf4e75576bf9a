/*
 * Posts login-success intents to one shared, named live event and returns that same event so
 * observers receive them.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

public final class InnerLoginSuccessBus {
    public static void post(Intent intent) {
        LiveEventUtils.getLiveEvent("com.hihonor.id.innerLoginSuccess").postValue(intent);
    }

    public static ObservableValue<Intent> observe() {
        return LiveEventUtils.getLiveEvent("com.hihonor.id.innerLoginSuccess");
    }
}
