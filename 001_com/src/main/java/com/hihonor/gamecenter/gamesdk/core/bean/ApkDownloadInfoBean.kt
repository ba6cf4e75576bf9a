/*
 * Response model that adds a nullable NewApkInfoBean payload to what BaseRespBean provides.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

data class ApkDownloadInfoBean(
    var data: NewApkInfoBean?,
): BaseRespBean()
