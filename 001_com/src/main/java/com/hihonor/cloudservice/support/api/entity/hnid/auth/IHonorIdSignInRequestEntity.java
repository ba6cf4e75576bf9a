/*
 * Contract for a sign-in request that supplies permission info strings, scope strings and one
 * sign-in parameter string.
 */
package com.hihonor.cloudservice.support.api.entity.hnid.auth;

import java.util.List;

public interface IHonorIdSignInRequestEntity {
    List<String> getPermissionInfos();

    List<String> getScopes();

    String getSignInParams();
}
