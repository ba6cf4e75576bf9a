package com.hihonor.it.ips.cashier.api.databean;

import com.google.gson.annotations.SerializedName;

/**
 * The cashier server's answer to the 3DS JWT query (the JWT that starts the card's device data
 * collection session).
 */
public class NativeQueryJwtResponse {
    @SerializedName("JWT")
    private String jwt;

    public String getJWT() {
        return jwt;
    }
}
