package com.huawei.hms.grs;

/**
 * GRS interface class, supporting GRS services.
 *
 */
public final class HonorGRS {

    /**
     * One shared instance; HonorGRSApiImpl keeps no instance state.
     */
    public static final HonorGRSApi honorGRSApi = new HonorGRSApiImpl();

}
