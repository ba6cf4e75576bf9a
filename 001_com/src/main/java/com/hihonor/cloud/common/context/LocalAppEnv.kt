/*
 * Local environment record whose default type is read from CommonModule.isTestEnv at each
 * construction, choosing AppEnv.TEST or RELEASE.
 */
package com.hihonor.cloud.common.context

import androidx.annotation.Keep
import com.ixdario.fido.asmapi.CommonModule

@Keep
data class LocalAppEnv(

    val type: Int = (if (CommonModule.isTestEnv) AppEnv.TEST else AppEnv.RELEASE).type,

    val isGray: Boolean = false
    )
