/*
 * Holds the environment settings that Gson reads from and writes to storage. Because the class has
 * a no-argument constructor, fields absent from the JSON keep the defaults declared here.
 */
package com.hihonor.iap.core.env;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class EnvConfig {
    /**
     * Unlike the string fields below, this has no default and stays null when the JSON lacks it.
     */
    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("currentEnv")
    public String currentEnv = "";

    @SerializedName("isGray")
    public boolean isGray = false;

    @SerializedName("currentIpsEnv")
    public String currentIpsEnv = "";

    @SerializedName("isIpsGray")
    public boolean isIpsGray = false;

    @SerializedName("noSecureScreenMode")
    public boolean noSecureScreenMode = false;

    @NonNull
    @Override
    public String toString() {
        return "EnvConfig{" +
                "currentEnv='" + currentEnv + '\'' +
                ", currentIpsEnv=" + currentIpsEnv +
                ", isGray=" + isGray +
                ", isIpsGray=" + isIpsGray +
                ", noSecureScreenMode=" + noSecureScreenMode +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
