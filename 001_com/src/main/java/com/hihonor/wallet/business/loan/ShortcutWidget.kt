/*
 * Gives each placed home-screen widget a tap target that opens the wallet loan main page. For
 * every id passed to onUpdate, it inflates the shortcut layout, wires the icon to an activity
 * PendingIntent and pushes the views out. A null id array updates nothing.
 */
package com.hihonor.wallet.business.loan

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

class ShortcutWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context?, appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
    ) {
        appWidgetIds?.forEach { appWidgetId ->
            val views = RemoteViews(context?.packageName, R.layout.honor_loan_shortcut_widget)
            val intent = Intent()
            intent.data = Uri.parse("wallet://business/loan").buildUpon().appendQueryParameter("cid", "mainPage").build()
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.component = null
            intent.selector = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(context?.packageName)
            // The widget id serves as request code, so ids 7 and 9 get separate intents, and
            // FLAG_CANCEL_CURRENT replaces an earlier one with the same code.
            val pendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.shortcut_icon, pendingIntent)
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }
}
