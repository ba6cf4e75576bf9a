/*
 * Plain non-null holder of a downloadUrl, sign, versionName, Long versionCode and forceUpdate
 * flag.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

data class NewApkInfoBean(var downloadUrl: String, var sign: String,
                          var versionName:String,var versionCode:Long,
                          var forceUpdate: Boolean)
