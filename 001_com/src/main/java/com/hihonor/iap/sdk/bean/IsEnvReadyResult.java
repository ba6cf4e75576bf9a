package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The answer to an environment check: the purchase service's status in the service country
 * (0, 3 and -1 mean not supported) and that country.
 */
@Keep
public class IsEnvReadyResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private int envStatus;

    private String country;

    public int getEnvStatus() {
        return envStatus;
    }

    public void setEnvStatus(int envStatus) {
        this.envStatus = envStatus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
