/*
 * Declares the sign-out request type, which adds nothing to BaseAuthReq.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

public class SignOutReq extends BaseAuthReq {

}
