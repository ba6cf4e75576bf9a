package com.huawei.hms.grs;

import com.hihonor.framework.network.grs.GrsBaseInfo;

/**
 * GRS interface class, supporting GRS services.
 *
 */
public interface HonorGRSApi {

    /**
     * Obtains the GRS address of a service synchronously.
     *
     * @param serviceCountry serviceCountry
     * @param service Open capability name
     * @param serviceName Service name of the routing country
     *
     * @return GRS address corresponding to serviceName
     */
    String syncQueryGRS(String serviceCountry, String service, String serviceName);

    /**
     *
     * Obtains the GRS address of a service synchronously.
     *
     * @param service Open capability name
     * @param serviceName Service name of the routing country
     * @param serviceCountry serviceCountry
     * @param appName appName
     * @return GRS address corresponding to serviceName
     */
    String syncQueryGRS(String appName, String serviceCountry, String service,
        String serviceName);

    /**
     * Obtains the GRS address.
     *
     * @param baseInfo GRS parameters to be set
     * @param service Open capability name
     * @param serviceName Service name of the routing country
     *
     * @return GRS address corresponding to serviceName
     */
    String syncQueryGRS(GrsBaseInfo baseInfo, String service, String serviceName);
}
