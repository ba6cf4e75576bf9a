/*
 * Debug screen for the loan module. onCreate binds the views, routes the buttons to one onClick
 * and attaches EnvSwitchListener to the environment spinner after restoring its saved row. onClick
 * dispatches on view id to open an example web page, flip the real-name mode, clear the
 * debug-panel flag, launch deep links, add a launcher shortcut, refresh home data or store a mock
 * flag. bindDebugInfo fills the text fields from the launching intent, the web cookie store and
 * CommonModule. Lifecycle, key and touch callbacks are bracketed by NBS instrumentation calls
 * around the super call.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.ShortcutHelper
import com.ixdario.fido.asmapi.TAG
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.core.WalletUnionHomeManager
import com.hihonor.wallet.business.loan.infra.web.LoanCookieManager
import com.hihonor.wallet.business.loan.views.HnTitleBar
import com.hihonor.wallet.servicemanager.WalletServiceManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch

@NBSInstrumented
class LoanDebugActivity : LoanBaseActivity(), View.OnClickListener {

    lateinit var debugGroup: View
    lateinit var urlText: EditText
    lateinit var cookieText: EditText
    lateinit var uaText: EditText
    lateinit var deBugLoad: Button
    lateinit var realNameBtn: Button
    lateinit var etMockFlag: EditText

    /**
     * Resolved lazily on the first home refresh; a null service makes that access throw.
     */
    private val homeManager by lazy {
        WalletServiceManager.getService(WalletUnionHomeManager::class.java)!!
    }

    private val examplePath = "/wallet-loan-web/pages/example"

    override fun onClick(v: View?) {
        // Enter and exit calls bracket every branch; a null view skips the dispatch but still
        // reaches the exit call.
        NBSActionInstrumentation.onClickEventEnter(v)
        v?.let {
            when (it.id) {
                R.id.test_interface -> {
                    val data = Bundle().apply {
                        // The example page URL is the current SDK web domain plus examplePath,
                        // passed under the "url" key.
                        putString("url", WalletLoanSDK.getWebDomain() + examplePath)
                    }
                    LoanUiHelper.openLoanPage(this@LoanDebugActivity, data)
                }

                R.id.real_name_enable -> {
                    // test enable the real name mode
                    val sdk = WalletLoanSDK
                    // Toggles between 1 and 0: 1 becomes 0, while 0 or any other value becomes 1;
                    // the log shows only the new value.
                    if (sdk.loanMode == 1) {
                        sdk.loanMode = 0
                    } else {
                        sdk.loanMode = 1
                    }
                    LogX.logInfo(
                        TAG,
                        "real_name_enable old new state=" + sdk.loanMode
                    )
                    updateRealNameButton()
                }

                R.id.close_debug_panel -> {
                    // Only clears the shared flag on LoanMainActivity; this screen stays open.
                    LoanMainActivity.debugEnabled = false
                }

                R.id.jump_recommend -> {
                    try {
                        val uri = Uri.parse("wallet://business/loan?cid=honorwallet&location=diamond")
                        // No action or component is set; with component and selector cleared, the
                        // target is resolved from the URI and browsable category alone.
                        val intent = Intent().apply {
                            setData(uri)
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            setComponent(null)
                            setSelector(null)
                        }
                        startActivity(intent)
                    } catch (e: Throwable) {
                        // Any failure to start, such as no activity matching the URI, is logged
                        // and otherwise ignored.
                        LogX.logError(TAG, "jumpRecommend onFailure")
                    }
                }

                R.id.test_add_shortCut -> {
                    val shortcutHelper = ShortcutHelper.instance
                    // A shortcut is added only when none exists; otherwise a toast says it is
                    // already there.
                    val hasShortcutAdded = shortcutHelper.hasShortcut(this)
                    if (!hasShortcutAdded) {
                        // Differs from the recommend link by its ACTION_VIEW action and the
                        // launcher cid.
                        val shortcutIntent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse("wallet://business/loan?cid=launcher")
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            selector = null
                        }
                        shortcutHelper.addShortcut(
                            this,
                            shortcutIntent,
                            R.string.honor_wallet_loan_service,
                            R.drawable.wallet_loan_logo
                        )
                    } else {
                        Toast.makeText(this, "已存在桌面快捷", Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.test_home -> {
                    // 依次刷新首页各项数据
                    CommonModule.scope.launch {
                        homeManager.getLoanInfo(true)
                        homeManager.getRedDotIsVisibleInfo(true)
                        homeManager.getCouponInfo()
                        homeManager.getRedPacketInfo(true)
                    }
                }

                R.id.jump_test -> {
                }

                R.id.btn_set_mock_flag -> {
                    // Stores the field text as typed, with no checks; bindDebugInfo shows it again
                    // when the screen is next created.
                    CommonModule.mockFlag = etMockFlag.text.toString()
                    Toast.makeText(this, "已设置mockFlag", Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Views must be found before bindDebugInfo below, since reading an unset lateinit field
        // throws.
        setContentView(R.layout.honor_loan_debug_activity)

        debugGroup = findViewById(R.id.debug_group)
        deBugLoad = findViewById(R.id.debug_url_load)
        deBugLoad.setOnClickListener(this)
        realNameBtn = findViewById(R.id.real_name_enable)
        realNameBtn.setOnClickListener(this)

        urlText = findViewById(R.id.debug_url)
        cookieText = findViewById(R.id.debug_cookie)
        uaText = findViewById(R.id.debug_ua)
        etMockFlag = findViewById(R.id.et_mock_flag)

        val spinner: Spinner = findViewById(R.id.env_switch)
        val adapter = ArrayAdapter.createFromResource(
            this, R.array.env_items, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // If reading the preference or setting the row throws, the error is swallowed and the
        // listener is never attached, leaving the spinner on its first row.
        try {
            // With nothing saved, the default row 1 maps to ENV_TEST in EnvSwitchListener.
            val selection: Int = PrefsStore.getInt("env_flag", 1)
            spinner.setSelection(selection)
            spinner.onItemSelectedListener = EnvSwitchListener()
        } catch (e: Throwable) {
        }

        findViewById<Button>(R.id.test_interface).setOnClickListener(this)
        findViewById<Button>(R.id.test_add_shortCut).setOnClickListener(this)
        findViewById<Button>(R.id.test_home).setOnClickListener(this)
        findViewById<Button>(R.id.close_debug_panel).setOnClickListener(this)
        findViewById<Button>(R.id.jump_recommend).setOnClickListener(this)
        findViewById<Button>(R.id.jump_test).setOnClickListener(this)
        findViewById<Button>(R.id.btn_set_mock_flag).setOnClickListener(this)

        val titleBar = findViewById<HnTitleBar>(R.id.title_bar).apply {
            setTitle("调试面板")
            // Tapping the title bar finishes this activity and removes its task.
            setOnClickListener { finishActivity(this@LoanDebugActivity, it) }
        }

        bindDebugInfo()

        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Key and touch events are reported to NBS before normal handling, and the super result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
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
        // Unlike the other lifecycle hooks, stop is reported once, before super, with no matching
        // end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    fun bindDebugInfo() {
        // A missing "url" or "userAgent" extra leaves that field empty.
        urlText.setText(intent.getStringExtra("url"))
        cookieText.setText(LoanCookieManager.getWebCookie())
        uaText.setText(intent.getStringExtra("userAgent"))
        etMockFlag.setText(CommonModule.mockFlag)
        updateRealNameButton()
    }

    /**
     * The label names what the next tap does: mode 1 offers to turn real-name checks off, any
     * other value offers to turn them on.
     */
    fun updateRealNameButton() {
        if (WalletLoanSDK.loanMode == 1) {
            realNameBtn.text = "关闭实名认证"
        } else {
            realNameBtn.text = "开启实名认证"
        }
    }

    companion object {
        private fun finishActivity(activity: LoanDebugActivity, v: View?) {
            NBSActionInstrumentation.onClickEventEnter(v)
            // finishAndRemoveTask also removes the task from recents, not just this activity.
            activity.finishAndRemoveTask()
            NBSActionInstrumentation.onClickEventExit()
        }
    }
}
