package com.hihonor.cloudservice.support.api.entity.hnid;

/**
 * This Class is about revoke Access Response
 *
 *
 */
public class RevokeAccessResp extends IHnIDRespEntity {
}
