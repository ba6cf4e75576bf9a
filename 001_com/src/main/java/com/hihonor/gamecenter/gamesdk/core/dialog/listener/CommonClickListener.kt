package com.hihonor.gamecenter.gamesdk.core.dialog.listener

import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog

/**
 * The buttons of a CommonDialog; abnormal is called when the dialog closes without a button.
 */
interface CommonClickListener {
    fun positive(dialog: CommonDialog)

    fun negative() {}

    fun abnormal() {}
}
