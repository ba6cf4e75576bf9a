package com.ixdario.fido.asmapi

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

/**
 * The loan's shortcut on the launcher: whether it is pinned, and the request to pin it (the
 * launcher asks the user). One shortcut, under one id, whatever page it opens.
 */
class ShortcutHelper private constructor() {

    fun hasShortcut(context: Context): Boolean =
        ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            .any { it.id == SHORTCUT_ID }

    fun addShortcut(context: Context, intent: Intent, @StringRes labelRes: Int, @DrawableRes iconRes: Int) {
        val info = ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
            .setShortLabel(context.getString(labelRes))
            .setIcon(IconCompat.createWithResource(context, iconRes))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }

    companion object {
        private const val SHORTCUT_ID = "wallet_loan_shortcut"

        val instance: ShortcutHelper by lazy { ShortcutHelper() }
    }
}
