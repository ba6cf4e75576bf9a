/*
 * Holds an account's user ID, avatar URL, phone account and nickname as mutable fields, for
 * display and logging.
 */
package com.hihonor.cloud.business.user.model

import androidx.annotation.Keep
import com.ixdario.fido.asmapi.LogMasker

@Keep
data class AccountUserInfo(
        var userID: String,
        var headPicUrl: String,
        var phoneAccount: String,
        var nickName: String
){
    /**
     * Masks the user ID and phone account with LogMasker so log lines don't expose them in full.
     */
    override fun toString(): String {
        return "userID =  ${LogMasker.maskEdges(userID)} , headPicUrl =  $headPicUrl , " +
                "phoneAccount =  ${LogMasker.maskEdges(phoneAccount)} , nickName =  $nickName "
    }
}
