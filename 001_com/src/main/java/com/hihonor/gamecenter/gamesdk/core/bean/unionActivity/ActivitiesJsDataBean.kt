/*
 * Holds one mutable string, checked, which is empty unless set.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.unionActivity

data class ActivitiesJsDataBean(
    var checked: String = ""
)
