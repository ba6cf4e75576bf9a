package com.hihonor.gamecenter.gamesdk.core.dialog.listener

/**
 * The network error dialog: open the network settings, or close.
 */
interface NetworkSettingListener {
    fun goSetting()

    fun goDismiss()
}
