/*
 * Marker interface with no members, implemented by AuthResp, QueryAuthResp and
 * QueryPermissionResp.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

public interface BaseAuthResp {
}
