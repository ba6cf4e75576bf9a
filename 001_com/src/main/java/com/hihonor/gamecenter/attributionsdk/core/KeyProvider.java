package com.hihonor.gamecenter.attributionsdk.core;

/**
 * Where the route-service lookups of the SDK's http client take their country from.
 */
public interface KeyProvider {
    String getCountry();
}
