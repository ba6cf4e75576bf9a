/*
 * Shows a screen listing the permissions an app requests, grouped under their parent groups.
 * onCreate sets up the toolbar, status bar and cutout handling, then reads the requested
 * permission names from the intent. It loads every known permission on an IO coroutine, keeps the
 * requested ones, and groups them by parent into permissionData. It then switches to the main
 * thread and inflates one section per group and one row per item. bottomInset is shared between
 * onNavigationBarHeightChanged and applyWindowStyle, onRotationChanged adjusts side margins, and a
 * uiMode change or an excluded reason key closes the screen.
 */
package com.hihonor.hosmananger.appinstall.activity

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.appinstall.model.AppPermission
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.initHosContext
import com.hihonor.servicecore.utils.BarUtils
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import almeza.AppPermissionUtils
import almeza.BaseScreenActivity
import almeza.DisplaySideModeSetter
import almeza.ExcludedKeysHolder
import almeza.HosLogger
import almeza.PermissionData
import almeza.StatusBarHeight
import almeza.StatusBarHeightHolder
import almeza.SubPermissionData
import almeza.SubPermissionItem
import almeza.TimedProviderInvokeLambda
import almeza.setViewMargins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@NBSInstrumented
class AppPermissionActivity: BaseScreenActivity() {
    /**
     * Written on the IO coroutine and read on the main thread. It stays null when no loaded
     * permission matches the request, and then no section is drawn.
     */
    var permissionData: PermissionData? = null
    internal var permissions: List<AppPermission>? = null
    /**
     * Filled from the "appPermission" extra; empty when that extra is absent.
     */
    var requestedPermissions: Array<String> = arrayOf()
    /**
     * Starts at the status bar height value and is replaced by the navigation bar height through
     * onNavigationBarHeightChanged. applyWindowStyle uses it as the bottom margin.
     */
    var bottomInset: Int = StatusBarHeight.INSTANCE.statusBarHeight

    override fun initScreen() {
        setContentView(R.layout.hos_activity_permission)
    }

    override fun setupContent() {
        // The callback receives a reason string. Only reasons contained in
        // ExcludedKeysHolder.EXCLUDED_KEYS close the screen; any other reason is just logged.
        resultAction = fun(reason: String?) {
            HosLogger.instance.logDebug("click: Hm_down_recall AppPermissionActivity-> onKeyChanged reason:$reason")
            if (ExcludedKeysHolder.EXCLUDED_KEYS.contains(reason)) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        initHosContext(hosGlobalContext)
        setActionBar(findViewById(R.id.app_permission_toolbar))
        actionBar?.title = getString(R.string.download_permission_dialog)
        // Shows the home-as-up affordance on the toolbar that serves as the action bar.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        BarUtils.setTransparentStatusBar(this)
        // Pushes the toolbar down by the status bar height, because the status bar was just made
        // transparent and would otherwise overlap it.
        findViewById<View>(R.id.app_permission_toolbar).setViewMargins(
            leftMargin = 0,
            topMargin = StatusBarHeightHolder.getStatusBarHeight(),
            rightMargin = 0,
            bottomMargin = 0
        )
        // lp is edited in place; the edits are applied when it is assigned back to
        // window.attributes after the try block.
        val lp  = window.attributes
        try {
            // The cutout mode is set only on API level 29 and above.
            if (Build.VERSION.SDK_INT > 28) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            val action = DisplaySideModeSetter(window.attributes)
            with(action) {
                // A failure in the timed invocation is logged and swallowed so window setup
                // continues. The outer catch handles any other Throwable the same way.
                try {
                    TimedProviderInvokeLambda(action).invoke()
                } catch (e: Exception) {
                    LogUtils.info("toDoActionSafely->%s->e:%s", e.message.toString())
                    LogUtils.error(e)
                }
            }
        } catch (e: Throwable) {
            HosLogger.instance.logException(e)
        }
        window.attributes = lp
        applyWindowStyle()
        requestedPermissions = intent.getStringArrayExtra("appPermission") ?: arrayOf()

        // The background load starts only when containsAnyPermission accepts the requested list;
        // otherwise the screen keeps only its toolbar and static layout.
        if (AppPermissionUtils.containsAnyPermission(requestedPermissions.toMutableList())) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Keyed by parent. Because it is a HashMap, the order of groups on screen follows
                // hash iteration, not the order of the loaded list.
                val dataMap = HashMap<String, SubPermissionData>()
                permissions = AppPermissionUtils.loadAllPermissions()
                HosLogger.instance.logDebug("AppPermissionActivity-> permissions:${permissions?.size}")
                // Keeps entries whose permissions value equals one of the requested names. For
                // example, with requested names [A, B] and loaded entries A (parent P), B (parent
                // P) and C (parent Q), the result is one group P with two items.
                permissions?.filter { requestedPermissions.contains(it.permissions) }?.forEach { appPermission ->
                    val tmpSubPermissionData = if (dataMap.containsKey(appPermission.parent)) {
                        dataMap[appPermission.parent]
                    } else {
                        val item = SubPermissionData(appPermission.parentName, ArrayList())
                        dataMap[appPermission.parent] = item
                        item
                    }
                    tmpSubPermissionData?.itemMutableList?.add(SubPermissionItem(appPermission.title, appPermission.explain))
                }
                // permissionData is created only when at least one group exists, which lets the
                // main-thread block detect the empty case.
                if (dataMap.isNotEmpty()) {
                    permissionData = PermissionData(arrayListOf())
                    dataMap.values.forEach {
                        permissionData?.subPermissionList?.add(it)
                    }
                    HosLogger.instance.logDebug("AppPermissionActivity-> permissions:${permissionData?.subPermissionList?.size}")
                }
                // View inflation and text updates must happen on the main thread, so the coroutine
                // switches here.
                withContext(Dispatchers.Main) {
                    val data = permissionData ?: run {
                        HosLogger.instance.logInfo("AppPermissionActivity:permissionData is not initialized")
                        return@withContext
                    }
                    val permissionList = data.subPermissionList ?: return@withContext
                    permissionList.forEach { permissionItem ->
                        val subPermission = LayoutInflater.from(this@AppPermissionActivity)
                            .inflate(R.layout.hos_layout_sub_permission, null, false)
                        // Each group section is appended to the shared permission container in
                        // iteration order.
                        findViewById<LinearLayout>(R.id.permission_linearLayout).addView(subPermission)
                        val subName = subPermission.findViewById<HwTextView>(R.id.subPermission_name_textView)
                        subName.text = permissionItem.subPermissionName

                        // Rows are chosen by count. Zero items add no rows, and one item uses the
                        // single layout. With more than one item, the first row gets the top
                        // layout, the last gets the bottom layout, and the rest get the middle
                        // layout. For example, three items give top, middle, bottom, and two items
                        // give top, bottom.
                        val countItems = permissionItem.itemMutableList?.size ?: 0
                        when {
                            countItems == 1 -> {
                                addSubPermissionItem(
                                    layoutId = R.layout.hos_layout_sub_permission_item_single,
                                    index = 0,
                                    subPermission = subPermission,
                                    subItems = permissionItem.itemMutableList
                                )
                            }
                            countItems > 1 -> {
                                permissionItem.itemMutableList?.forEachIndexed { index, _ ->
                                    val layoutResId = when (index) {
                                        0 -> R.layout.hos_layout_sub_permission_item_top
                                        countItems - 1 -> R.layout.hos_layout_sub_permission_item_bottom
                                        else -> R.layout.hos_layout_sub_permission_item_middle
                                    }
                                    addSubPermissionItem(
                                        layoutId = layoutResId,
                                        index = index,
                                        subPermission = subPermission,
                                        subItems = permissionItem.itemMutableList
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // launch returns at once, so this end hook runs before the permission list has been loaded
        // or drawn.
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Inflates one row, appends it to the group's item container, and fills its name and
     * description from subItems[index]. index must lie inside subItems or get throws. A null
     * subItems leaves both texts null.
     */
    fun addSubPermissionItem(layoutId: Int, index: Int, subPermission: View, subItems: List<SubPermissionItem>?) {
        val inflater = LayoutInflater.from(this)
        val subPermissionItem = inflater.inflate(layoutId, null, false)
        subPermission.findViewById<LinearLayout>(R.id.subPermission_items_linearlayout).apply {
            addView(subPermissionItem)
        }
        subPermissionItem.findViewById<HwTextView>(R.id.subPermission_itemName_textView).apply {
            text = subItems?.get(index)?.itemName
        }
        subPermissionItem.findViewById<HwTextView>(R.id.subPermission_itemDesc_textView).apply {
            text = subItems?.get(index)?.itemDesc
        }
    }

    /**
     * Called from onCreate, on configuration changes and when the navigation bar height changes,
     * so the bottom margin always reflects the current bottomInset.
     */
    fun applyWindowStyle() {
        val view = findViewById<LinearLayout>(R.id.permission_activity)
        view.setViewMargins(
            leftMargin = 0,
            topMargin = 0,
            rightMargin = 0,
            bottomMargin = bottomInset
        )
        // Tints the navigation bar with the card background color.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.magic_color_bg_cardview)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowStyle()
        HosLogger.instance.logDebug("Hm_down_recall AppPermissionActivity-> currentNightMode:${newConfig.uiMode}, $uiMode")
        // Compares against the stored uiMode; on a change it saves the new value and closes the
        // screen instead of redrawing it.
        if (newConfig.uiMode != uiMode) {
            uiMode = newConfig.uiMode
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onRotationChanged(rotation: Int) {
        val permissionView = findViewById<LinearLayout>(R.id.permission_activity)
        // The cast requires the container's parent to be a LinearLayout; any other parent would
        // throw ClassCastException.
        val layoutParams = permissionView.layoutParams as LinearLayout.LayoutParams
        when (rotation) {
            // Rotation 90 puts the status bar height on the left margin and rotation 270 puts it
            // on the right. Every other rotation clears both margins.
            Surface.ROTATION_90 -> {
                layoutParams.leftMargin = StatusBarHeightHolder.getStatusBarHeight()
                layoutParams.rightMargin = 0
            }
            Surface.ROTATION_270 -> {
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = StatusBarHeightHolder.getStatusBarHeight()
            }
            else -> {
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
            }
        }
        // Assigning the params back makes the view request a new layout with the updated margins.
        permissionView.layoutParams = layoutParams
        HosLogger.instance.logDebug("AppPermissionActivity setAllRotation rot:$rotation")
    }

    override fun onNavigationBarHeightChanged(height: Int) {
        // Restyles only when the height actually changes, so repeated callbacks with the same
        // value do no work.
        if (bottomInset != height) {
            bottomInset = height
            applyWindowStyle()
        }
    }

}
