/*
 * Carries a player's role, realm and chapter details as a Gson-serialized request. The companion
 * extension builds one from a UserGameInfoBean by copying each field.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

data class UserGameInfoReq(
    @SerializedName("roleId") @Expose val roleId: String,
    @SerializedName("roleName") @Expose val roleName: String,
    @SerializedName("roleLevel") @Expose val roleLevel: Int,
    @SerializedName("realmId") @Expose val realmId: String,
    @SerializedName("realmName") @Expose val realmName: String,
    @SerializedName("chapter") @Expose val chapter: String,
    @SerializedName("ext") @Expose val ext: Map<String, String> = emptyMap()
) : BaseReqs() {

    companion object {
        /**
         * The copy is positional, so the bean's fields must follow the constructor order roleId,
         * roleName, roleLevel, realmId, realmName, chapter, ext. Otherwise values land under the
         * wrong JSON keys.
         */
        fun UserGameInfoBean.generateUserGameInfoReq() =
            UserGameInfoReq(
                roleId, roleName, roleLevel, realmId, realmName,
                chapter, ext
            )
    }
}
