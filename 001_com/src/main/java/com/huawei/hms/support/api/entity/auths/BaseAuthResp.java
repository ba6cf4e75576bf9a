package com.huawei.hms.support.api.entity.auths;

/**
 * BaseAuthResp.
 */
public interface BaseAuthResp {
}
