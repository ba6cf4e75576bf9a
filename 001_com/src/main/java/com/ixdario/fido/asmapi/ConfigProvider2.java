/*
 * Contract for per-Context lookup of SDK version, app id, client id and device model, plus a save
 * call that returns an int and a mode setter.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ConfigProvider2 {

    String getSdkVersion(@NonNull Context context);

    String getAppId(@NonNull Context context);

    String getClientId(@NonNull Context context);

    int saveValue(@NonNull Context context, @NonNull String versionName, @NonNull String environment);

    String getDeviceModel(@NonNull Context context);

    void setMode(int mode);

}
