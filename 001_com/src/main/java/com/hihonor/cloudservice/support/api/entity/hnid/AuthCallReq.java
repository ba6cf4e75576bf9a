package com.hihonor.cloudservice.support.api.entity.hnid;

/**
 * Auth Call Req
 *
 *
 */
public class AuthCallReq extends IHnIDRespEntity {
}
