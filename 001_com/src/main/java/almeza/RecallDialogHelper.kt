/*
 * Builds the AlertDialog used for app recall and download prompts. createDialog picks the body
 * view from three sources: a caller-supplied layout, the detailed download layout from
 * inflateDownLayout when trafficLayout is "1", or the default recall layout. It then wraps that
 * view with a title and two buttons that forward the dialog to the DialogCallback2.
 * inflateDownLayout fills its layout from config.model: a font-scaled icon, name, developer,
 * version, a network-dependent tip, and privacy, permission and intro links that appear only when
 * their data is present. Link clicks report a dialog event, then open pages through
 * startUrlActivitySafely, which logs failures instead of throwing.
 */
package almeza

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType
import com.ixdario.fido.asmapi.ViewUtils
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.widgetx.roundimage.RoundedImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * Holds no fields of its own, so its methods depend only on their arguments and the shared
 * singletons they call.
 */
@NBSInstrumented
object RecallDialogHelper {
    fun createDialog(
        context: Activity,
        config: DialogConfig,
        callback: DialogCallback2,
        layoutResId: Int?,
    ): AlertDialog {
        // A non-null layoutResId takes priority over every config field: only its traffic_content
        // text is filled, so that view must exist in the given layout.
        val view = if (layoutResId != null) {
            LayoutInflater.from(context).inflate(layoutResId, null).apply {
                findViewById<HwTextView>(R.id.traffic_content).text = config.content
            }
        } else if (config.trafficLayout == "1") {
            // Only the exact string "1" selects the detailed download layout; any other value,
            // including null, falls through to the default recall layout.
            inflateDownLayout(context, config)
        } else {
            LayoutInflater.from(context).inflate(R.layout.hos_layout_down_recall_app_dialog, null)
                .apply {
                    // The third icon argument is null here, whereas inflateDownLayout passes the
                    // downloaded app's icon, so this layout gets only config.icon.
                    findViewById<RoundedImageView>(R.id.app_icon_dialog)?.let { iconView ->
                        AppIconLoader.loadAppIcon(
                            context,
                            iconView,
                            null,
                            config.icon
                        )
                    }
                    val content = findViewById<HwTextView>(R.id.dialog_content)
                    // Content text is set only for layout types 101 and 102; for any other type
                    // the text from the layout resource stays.
                    when (config.layoutType) {
                        102, 101 -> {
                            content.text = config.content
                        }
                    }
                }
        }
        // Both buttons hand the dialog to the callback, positive to onDismiss and negative to
        // onShow; AlertDialog closes itself after either click.
        val dialog: AlertDialog =
            AlertDialog.Builder(context, 33948078)
                .setTitle(config.title)
                .setView(view)
                .setPositiveButton(config.positiveText) { dialogInterface, _ ->
                    callback.onDismiss(dialogInterface as AlertDialog)
                }
                .setNegativeButton(config.negativeText) { dialogInterface, _ ->
                    callback.onShow(dialogInterface as AlertDialog)
                }.create()
        // The listener consumes back key-up and dismisses the dialog itself, so the dialog's own
        // back handling never runs for that event.
        dialog.setOnKeyListener(DismissOnBackKeyListener())
        // Outside touches no longer close it, so the back key and the two buttons are the only
        // ways out.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Builds the detailed download body and returns it unattached; createDialog places it in the
     * dialog.
     */
    fun inflateDownLayout(activity: Activity, config: DialogConfig): View {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.hos_layout_down_app_dialog, null)
        val model = config.model
        val fontScale = activity.resources.configuration.fontScale
        // icon size grows with the system font scale
        val size = 52 + (fontScale - 0.85F) / 0.60F * 10;
        HosLogger.instance.logInfo("hos_manager_Hm_down_recall inflateDownLayout, font:${fontScale}, size:${size}")

        val iconView = view.findViewById<RoundedImageView>(R.id.down_app_icon)
        iconView?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // Width and height get the same dp value, so the icon stays square: fontScale 0.85
            // gives 52 dp, 1.0 gives 52 + 0.15 / 0.6 * 10 = 54.5 dp, and 1.45 gives 62 dp.
            params.width = ViewUtils.dpToPx(activity, size)
            params.height = ViewUtils.dpToPx(activity, size)
            it.layoutParams = params
            AppIconLoader.loadAppIcon(activity, it, model?.downApp?.appIcon, config.icon)
        }

        view.findViewById<HwTextView>(R.id.down_app_name).text = model?.appName
        // The developer name and version rows are hidden when their value is null or empty, so a
        // null model hides both.
        view.findViewById<HwTextView?>(R.id.down_developer_name)?.let {
            HosLogger.instance.logDebug("hos_manager_Hm_down_recall inflateDownLayout-> developerName:${model?.developerName}")
            if (model?.developerName.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = model?.developerName
            }
        }
        view.findViewById<HwTextView?>(R.id.down_apk_version)?.let {
            HosLogger.instance.logDebug("hos_manager_Hm_down_recall inflateDownLayout-> apkVersion:${model?.apkVersion}")
            if (model?.apkVersion.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = String.format(activity.getString(R.string.download_apk_version), model?.apkVersion)
            }
        }
        val tips = view.findViewById<HwTextView>(R.id.down_tips)
        // The tip depends on the network type string: "WIFI" shows a fixed string, and any other
        // type shows the traffic message with the download time from DownloadManager2.
        tips.text = if (NetworkType.getNetworkStringType(activity) == "WIFI") {
            activity.getString(R.string.experience_card_service_icon)
        } else {
            val downloadTime = model?.let { DownloadManager2.getDownloadTime(it, null) }
            String.format(activity.getString(R.string.consume_data_traffic), downloadTime)
        }
        val llTipsZh = view.findViewById<LinearLayout>(R.id.ll_tips_zh)
        val itemView: View
        // The link row is inflated into one of two containers depending on language. The later
        // privacy, permission and intro lookups search this itemView, so they find whichever
        // layout was picked. In the non-Chinese case the reversed container is made visible and
        // the tip may wrap to two lines.
        if (LanguageResolver.INSTANCE.isChineseLanguage()) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.hos_layout_down_tips3_zh, null)
            llTipsZh.addView(itemView)
        } else {
            itemView = LayoutInflater.from(activity).inflate(R.layout.hos_layout_down_tips3_zh_reverse, null)
            val llTipsZhReverse = view.findViewById<LinearLayout>(R.id.ll_tips_zh_reverse)
            llTipsZhReverse.addView(itemView)
            llTipsZhReverse.visibility = View.VISIBLE
            tips.isSingleLine = false
            tips.maxLines = 2
        }

        // The permission link counts as present when permissionsUrl is an http URL or the
        // permissions list has any entry; privacy and intro need an http URL.
        val permissionIsNotNull = (AppPermissionUtils.isHttpUrl(model?.permissionsUrl)
            || AppPermissionUtils.containsAnyPermission(model?.permissions))
        val privacyIsNotNull = AppPermissionUtils.isHttpUrl(model?.privacyPageUrl)
        val introUrlIsNotNull = AppPermissionUtils.isHttpUrl(model?.introUrl)
        HosLogger.instance.logInfo(
            "hos_manager_Hm_down_recall inflateDownLayout-> permissionIsNotNull:$permissionIsNotNull, " +
                    "privacyIsNotNull:$privacyIsNotNull, introUrlIsNotNull:$introUrlIsNotNull"
        )

        // Each link is shown only when its flag is true; a click reports a dialog event with its
        // own code before opening the page.
        itemView.findViewById<HwTextView>(R.id.down_privacy)?.let {
            if (privacyIsNotNull) {
                it.visibility = View.VISIBLE
                it.setOnClickListener { view ->
                    model?.let { it1 -> TrackReporter.INSTANCE.reportDialogEvent(it1, "3") }
                    model?.privacyPageUrl?.let { it1 -> startUrlActivitySafely(activity, it1) }
                    NBSActionInstrumentation.onClickEventExit()
                }
            } else {
                it.visibility = View.GONE
            }
        }
        itemView.findViewById<HwTextView>(R.id.down_permissions)?.let {
            if (permissionIsNotNull) {
                it.visibility = View.VISIBLE
                // Uses the model's own permissionsUrl when it is http, otherwise falls back to
                // config.model.downApp.permissionsUrl, where config.model is the same object as
                // model. An http result is opened through startUrlActivitySafely. Otherwise the
                // system permission list opens for model.permissions, and nothing opens when those
                // are null. Both paths report code "4".
                it.setOnClickListener { view ->
                    val permissionsUrl = model?.permissionsUrl?.takeIf { url -> AppPermissionUtils.isHttpUrl(url) }
                        ?: config.model?.downApp?.permissionsUrl
                    if (AppPermissionUtils.isHttpUrl(permissionsUrl)) {
                        // 是链接地址，跳转去应用官网权限页面
                        model?.let { it1 -> TrackReporter.INSTANCE.reportDialogEvent(it1, "4") }
                        if (permissionsUrl != null) {
                            startUrlActivitySafely(activity, permissionsUrl)
                            HosLogger.instance.logDebug("Hm_down_recall inflateDownLayout -> startAppPermissionUrl")
                        }
                    } else {
                        // 不是链接地址，跳转去系统应用权限列表页面
                        model?.let { it1 -> TrackReporter.INSTANCE.reportDialogEvent(it1, "4") }
                        model?.permissions?.let { perms ->
                            AppPermissionUtils.launchAppPermissionActivity(activity, perms)
                            HosLogger.instance.logDebug("Hm_down_recall inflateDownLayout -> startAppPermissionActivity")
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit()
                }
            } else {
                it.visibility = View.GONE
            }
        }
        itemView.findViewById<HwTextView>(R.id.down_intro)?.let {
            if (introUrlIsNotNull) {
                it.visibility = View.VISIBLE
                it.setOnClickListener { view ->
                    model?.let { it1 -> TrackReporter.INSTANCE.reportDialogEvent(it1, "8") }
                    model?.introUrl?.let { it1 -> startUrlActivitySafely(activity, it1) }
                    NBSActionInstrumentation.onClickEventExit()
                }
            } else {
                it.visibility = View.GONE
            }
        }
        // In non-Chinese mode the reversed row shown earlier is hidden again when none of the
        // three links apply; the Chinese container is never hidden here.
        view.findViewById<LinearLayout>(R.id.ll_tips_zh_reverse).let {
            if (!LanguageResolver.INSTANCE.isChineseLanguage() && !permissionIsNotNull &&
                !privacyIsNotNull && !introUrlIsNotNull
            ) {
                it.visibility = View.GONE
            }
        }
        return view
    }

    /**
     * Opens url with ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. Any
     * exception, such as no app able to view the URL, is logged and swallowed, so callers get no
     * signal of failure.
     */
    fun startUrlActivitySafely(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (exception: Exception) {
            HosLogger.instance.logException(exception, "toDoActionSafely->%s->", "startUrlActivitySafely")
        }
    }
}
