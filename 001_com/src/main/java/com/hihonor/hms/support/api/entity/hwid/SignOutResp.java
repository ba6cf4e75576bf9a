/*
 * Sign-out response carrying only the inherited data, return code and status.
 */
package com.hihonor.hms.support.api.entity.hwid;

public class SignOutResp extends IHwIDRespEntity {
}
