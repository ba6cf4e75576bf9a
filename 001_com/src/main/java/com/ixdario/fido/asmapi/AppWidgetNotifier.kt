package com.ixdario.fido.asmapi

import almeza.HosLogger
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Hands a widget's lifecycle extras to the widget's own provider (WidgetManager.notifyWidget).
 */
object AppWidgetNotifier {

    /**
     * Sends the provider an options-changed broadcast for this widget id carrying the extras, so
     * the provider gets them in onAppWidgetOptionsChanged. False when it could not be sent.
     */
    fun notifyWidget(appWidgetId: Int, context: Context, provider: ComponentName, extras: Bundle): Boolean {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, extras)
        return try {
            context.sendBroadcast(intent)
            true
        } catch (e: RuntimeException) {
            HosLogger.instance.logWarning("widget notify failed: ${e.message}")
            false
        }
    }
}
