/*
 * Declares the sign-out response type, which adds nothing to IHnIDRespEntity.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

public class SignOutResp extends IHnIDRespEntity {

}
