/*
 * The lists start empty and signInParams starts as an empty string, so the getters return non-null
 * values unless a field is changed. The Set constructor copies the sets into new ArrayLists, so
 * later changes to the caller's sets don't reach the request.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

import com.google.gson.annotations.SerializedName;
import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.IHonorIdSignInRequestEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A sign-in (or silent sign-in, revoke) request: the scopes and permissions that the app asks for.
 *
 */
public class SignInReq extends BaseAuthReq implements IHonorIdSignInRequestEntity {
    @Pack
    @SerializedName("scopes")
    private List<String> scopes = new ArrayList<>();

    @Pack
    @SerializedName("permissionInfos")
    private List<String> permissionInfos = new ArrayList<>();

    @Pack
    @SerializedName("signInParams")
    private String signInParams = "";

    public SignInReq() {
    }

    /**
     * A null set leaves the default empty list. The set's iteration order becomes the list order,
     * and a HashSet gives no fixed order.
     */
    public SignInReq(Set<String> scopes, Set<String> permissionInfos) {
        if (scopes != null) {
            this.scopes = new ArrayList<>(scopes);
        }
        if (permissionInfos != null) {
            this.permissionInfos = new ArrayList<>(permissionInfos);
        }
    }

    @Override
    public List<String> getScopes() {
        // This returns the live list, so changes made through it change the request itself.
        return scopes;
    }

    @Override
    public List<String> getPermissionInfos() {
        return permissionInfos;
    }

    @Override
    public String getSignInParams() {
        return signInParams;
    }
}
