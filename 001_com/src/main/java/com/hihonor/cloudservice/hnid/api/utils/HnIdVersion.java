package com.hihonor.cloudservice.hnid.api.utils;

/**
 * Define {@link com.hihonor.cloudservice.hnid.api.hihonorid.HnIdSignInClient}
 * request version tag
 */
public interface HnIdVersion {
    /**
     * HnId version tag -- CloudService3.0
     */
    int CloudService_3X = 30000000;
}
