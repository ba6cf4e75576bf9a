package com.hihonor.cloudservice.grs;

import com.hihonor.framework.network.grs.GrsBaseInfo;

/**
 * Honor GRS API.
 *
 */
public interface HonorGRSApi {
    /**
     * Query GRS interface with the serCountry, ser and key parameters.
     *
     * @param serCountry : the current service country
     * @param ser        : the service description string, the backend system returns different service
     *                   locations for different service values
     * @param key        : the key of the requested address within the service
     * @return : return the GRS query result.
     */
    String syncQueryGRS(String serCountry, String ser, String key);

    /**
     * Query GRS interface with the appName, serCountry, ser and key parameters.
     *
     * @param appName    : the name of the current application
     * @param serCountry : the current service country
     * @param ser        : the service description string, the backend system returns different service
     *                   locations for different service values
     * @param key        : the key of the requested address within the service
     * @return : return the GRS query result.
     */
    String syncQueryGRS(String appName, String serCountry, String ser, String key);

    /**
     * Query GRS interface with the baseInfo, ser, and key parameters.
     *
     * @param baseInfo : required basic parameters for GRS requests
     * @param ser      : the service description string, the backend system returns different service
     *                 locations for different service values
     * @param key      : the key of the requested address within the service
     * @return : return the GRS query result.
     */
    String syncQueryGRS(GrsBaseInfo baseInfo, String ser, String key);
}
