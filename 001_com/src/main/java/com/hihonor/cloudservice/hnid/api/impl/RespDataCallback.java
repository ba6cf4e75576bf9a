package com.hihonor.cloudservice.hnid.api.impl;

/**
 * Marker interface with no methods.
 */
public interface RespDataCallback {
}
