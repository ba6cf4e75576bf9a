/*
 * Exposes the loan H5 page's JavaScript bridge: each public method takes the page's JSONObject
 * arguments, acts on the hosting activity or on WalletLoanCore, and answers the page through
 * callbackSuccess. Liveness and ID capture run as two steps: liveDetection and doOCR start
 * activities with request codes 103 and 104, and their results come back through onActivityResult,
 * which builds the JSON reply. One captured face image is held in the companion's liveImageData,
 * so every bridge instance shares it; setLiveImage, clearLiveImage, getLiveImage and
 * onActivityResult all read or write that one value. A pending SMS observer is kept in smsObserver
 * so onDestroy can unregister it.
 */
package com.hihonor.wallet.business.loan.core

import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import androidx.annotation.Keep
import com.ixdario.fido.asmapi.ActivityStarter
import com.ixdario.fido.asmapi.BaseJsMethod
import com.ixdario.fido.asmapi.BundleConverter
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.SupportConfig
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.ShortcutHelper
import com.ixdario.fido.asmapi.SmsCodeHandler
import com.ixdario.fido.asmapi.StatusBarUtils
import com.ixdario.fido.asmapi.StringUtils3
import com.google.auto.service.AutoService
import com.hihonor.cloud.common.ext.ApiConfig
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.AESUtil
import com.hihonor.cloud.common.utils.HnActivityManager
import com.hihonor.cloud.common.utils.JsonUtil
import com.hihonor.hm.h5.container.annotation.TargetJsResult
import com.hihonor.hm.h5.container.annotation.TargetJsStart
import com.hihonor.hnid.common.util.MagicUtil
import com.hihonor.hnid20.accountdetail.FaceVerifyActivity
import com.hihonor.wallet.business.loan.LoanConfigBuilder
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.views.activity.LauncherStubActivity
import com.hihonor.wallet.business.loan.views.activity.LoanLiveGuideActivity
import com.hihonor.wallet.business.loan.views.activity.LoanMainActivity
import com.hihonor.wallet.business.loan.views.activity.LoanSubWebActivity
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@AutoService(BaseJsMethod::class)
@Keep
class WalletLoanJSImpl : BaseJsMethod() {

    private val TAG = "WalletLoanJSImpl"
    /**
     * Set by readSmsCode to the handler's observer; onDestroy unregisters it if it is still
     * non-null.
     */
    private var smsObserver: ContentObserver? = null

    /**
     * Resolved on first use; the !! throws NullPointerException at that point if
     * WalletServiceManager has no WalletLoanCore registered.
     */
    private val loanCore by lazy {
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }

    fun back(param: JSONObject) {
        // Exceptions from the navigation step are only logged, so the page still gets its success
        // callback.
        try {
            LogX.logDebug(TAG, "back data = $param activity=$activity flag=${activity is LoanMainActivity}")
            // Both loan web activities go back through goBackOnUiThread; any other host activity
            // is finished.
            if (activity is LoanMainActivity || activity is LoanSubWebActivity) {
                (activity as LoanMainActivity).goBackOnUiThread()
            } else {
                activity?.finish()
            }
        } catch (e: Throwable) {
            LogX.logDebug(TAG, "onFailure ${e.message}")
        }
        callbackSuccess()
    }

    fun callPhone(param: JSONObject) {
        LogX.logDebug(TAG, "callPhone start")
        val phoneNum = param.optString("phoneNum")
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. A
        // missing phoneNum becomes "tel:", which opens an empty dialer.
        val intent = Intent(Intent.ACTION_DIAL)
        val uri = Uri.parse("tel:$phoneNum")
        intent.data = uri
        // Clearing selector and component leaves the intent to be resolved only by its action,
        // data and category.
        intent.selector = null
        intent.component = null
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        ActivityStarter.start(activity, intent)
        callbackSuccess()
    }

    fun clearLiveImage(param: JSONObject) {
        // Clears the shared value in the companion, so every instance sees the empty string
        // afterwards.
        liveImageData = ""
        callbackSuccess()
    }

    fun closeLiveGuidePage(param: JSONObject) {
        with(HnActivityManager) {
            LogX.logDebug(TAG, "closeLiveGuidePage topAct=$topActivity")
            val top = topActivity
            // Matches the exact class only, so a subclass on top of the stack is left open.
            if (top != null && top.javaClass == LoanLiveGuideActivity::class.java) { // 如果栈顶活动是引导页, 关闭它
                finishActivity(top)
            }
        }
    }

    fun decrypt(param: JSONObject): String {
        val content = param.optString("content")
        // Logs the number of keys in param and the length of the result, so neither the ciphertext
        // nor the plaintext reaches the log.
        LogX.logDebug(TAG, "decrypt content=${param.length()}")
        val res = AESUtil.decrypt(content)
        LogX.logDebug(TAG, "decrypt res=${res.length}")
        // The result is returned and also sent to the page through the callback.
        callbackSuccess(res)
        return res
    }

    fun doLogin(param: JSONObject) {
        LogX.logDebug(TAG, "H5 doLogin start")
        loanCore.login()
        callbackSuccess()
    }

    /**
     * Result arrives later in onActivityResult under request code 104 with type 2; the empty
     * return value carries no data.
     */
    @TargetJsStart
    fun doOCR(param: JSONObject): String {
        try {
            LogX.logDebug(TAG, "doOCR param=$param")
            val intent = Intent(activity, FaceVerifyActivity::class.java)
            // Every key of the page's JSON is copied into the extras before appid and type, so
            // those two fixed extras override same-named keys from the page.
            intent.putExtras(BundleConverter.instance.toBundle(param))
            intent.putExtra("appid", "com.hihonor.wallet.business")
            intent.putExtra("type", 2)
            activity.startActivityForResult(intent, 104)
            // Logged as a page view of the ID detection page only after startActivityForResult
            // returned without throwing.
            loanCore.reportEvent("wallet_page_view", linkedMapOf("page_name" to "id_detection_page"))
        } catch (e: Throwable) {
            LogX.logError(TAG, "liveDetection doOCR")
        }
        return ""
    }

    fun enableBackPress(param: JSONObject) {
        LogX.logDebug(TAG, "enableDebug param=$param")
        val act = activity as? LoanMainActivity
        // Back press stays enabled when the page omits "enable"; on any other host activity the
        // call does nothing but report success.
        act?.enableBackPress(param.optBoolean("enable", true))
        callbackSuccess()
    }

    fun enableDebug(param: JSONObject) {
        LogX.logDebug(TAG, "enableDebug param=$param")
        // Only outside the production environment is the debug flag changed; in production the
        // page still gets a success callback.
        if (WalletLoanSDK.loanEnv != LoanConfigBuilder.LoanEnv.ENV_PRODUCT) {
            // Stored in a LoanMainActivity static, so it persists for later LoanMainActivity
            // instances as well.
            LoanMainActivity.debugEnabled = param.optBoolean("enable", false)
            val act = activity as? LoanMainActivity
            act?.showDebugButton(LoanMainActivity.debugEnabled)
        }
        callbackSuccess()
    }

    fun encrypt(param: JSONObject): String {
        val content = param.optString("content")
        LogX.logDebug(TAG, "encrypt content=${param.length()}")
        val res = AESUtil.encrypt(content)
        LogX.logDebug(TAG, "encrypt res=${res.length}")
        callbackSuccess(res)
        return res
    }

    fun experienceEnable(param: JSONObject): Boolean {
        // Defaults to true when COLLECT_FLAG has never been written; setExperience writes the same
        // key.
        val enable = PrefsStore.getBoolean("COLLECT_FLAG", true)
        LogX.logDebug(TAG, "experienceEnable enable=${enable}")
        callbackSuccess(enable)
        return enable
    }

    fun getLiveImage(param: JSONObject): String {
        LogX.logDebug(TAG, "getLiveImage enable=${param}")
        callbackSuccess(liveImageData)
        return liveImageData
    }

    fun getStatusBarHeight(param: JSONObject) {
        // Null when there is no activity, and that null is what the page receives.
        val barHeight = activity?.run { StatusBarUtils.getStatusBarHeight(this) }
        LogX.logDebug(TAG, "getStatusBarHeight barHeight=${barHeight}")
        callbackSuccess(barHeight)
    }

    fun getUserId(param: JSONObject) {
        var userId = ""
        val jsonObject = JSONObject()
        val isLogin = loanCore.isLoggedIn()
        // When logged in, the reply waits until checkLoginState invokes its lambda; when logged
        // out the page gets {"userId": ""} at once.
        if (isLogin) {
            loanCore.checkLoginState({
                // Read inside the callback so it reflects the state after the login check.
                userId = CommonModule.userId
                LogX.logDebug(
                    TAG,
                    LogMasker.maskText("H5 getUserId isLogin $isLogin, userid is $userId")
                )
                jsonObject.put("userId", userId)
                callbackSuccess(jsonObject)
            })
        } else {
            jsonObject.put("userId", userId)
            callbackSuccess(jsonObject)
        }
    }

    fun hasShortcut(param: JSONObject): Boolean {
        LogX.logDebug(TAG, "hasShortcut start")
        // The shortcut lookup runs in CommonModule.scope, and the page receives its real answer
        // from this callback.
        CommonModule.scope.launch {
            val res = ShortcutHelper.instance.hasShortcut(activity)
            LogX.logDebug(TAG, "hasShortcut res=$res")
            callbackSuccess(res)
        }
        // This synchronous return is always false, whatever the lookup later finds.
        return false
    }

    fun hideLoading(param: JSONObject) {
        LogX.logDebug(TAG, "hideLoading")
        val act = activity as? LoanMainActivity
        act?.showHomeOnUiThread()
        callbackSuccess()
    }

    fun launchSupport(param: JSONObject) {
        LogX.logDebug(TAG, "launchSupport enable=$param")
        val intent = Intent(activity, LauncherStubActivity::class.java)
        // A blank appKey or url makes the method load the support configuration before starting
        // the support activity.
        if (SupportConfig.appKey.isNullOrBlank()
            || SupportConfig.url.isNullOrBlank()
        ) {
            CommonModule.scope.launch {
                // Runs before the extras are read, so appKey is read only after fetchLoanEntry(0)
                // has returned. The url is then chosen by environment: hcsUrl in production,
                // hcsTestUrl otherwise.
                loanCore.fetchLoanEntry(0)
                SupportConfig.url = if (WalletLoanSDK.loanEnv == LoanConfigBuilder.LoanEnv.ENV_PRODUCT) ApiConfig.getInstance().hcsUrl else ApiConfig.getInstance().hcsTestUrl
                intent.putExtra("supportAppKey", SupportConfig.appKey)
                intent.putExtra("supportUserId", CommonModule.userId)
                intent.putExtra("supportToken", CommonModule.accessToken)
                intent.putExtra("supportUrl", SupportConfig.url)
                // The coroutine may run off the main thread, so the activity is started on the UI
                // thread.
                activity.runOnUiThread {
                    ActivityStarter.start(activity, intent)
                    LogX.logDebug(TAG, "launchSupport refresh appkey = ${LogMasker.maskText(SupportConfig.appKey)}")
                }
            }
        } else {
            intent.putExtra("supportAppKey", SupportConfig.appKey)
            intent.putExtra("supportUserId", CommonModule.userId)
            intent.putExtra("supportToken", CommonModule.accessToken)
            intent.putExtra("supportUrl", SupportConfig.url)
            activity.runOnUiThread {
                ActivityStarter.start(activity, intent)
                LogX.logDebug(TAG, "launchSupport appkey = ${LogMasker.maskText(SupportConfig.appKey)}")
            }
        }
        LogX.logDebug(TAG, "launchSupport end")
        // Sent right away, possibly before the coroutine branch has started the support activity.
        callbackSuccess()
    }

    /**
     * Result arrives in onActivityResult under request code 103 with type 1.
     */
    @TargetJsStart
    fun liveDetection(param: JSONObject): String {
        try {
            LogX.logDebug(TAG, "liveDetection param$param")
            val intent = Intent(activity, LoanLiveGuideActivity::class.java)
            intent.putExtras(BundleConverter.instance.toBundle(param))
            intent.putExtra("appid", "com.hihonor.wallet.business")
            intent.putExtra("type", 1)
            // Request code 103 is what routes the guide's result back to the liveness branch of
            // onActivityResult.
            activity.startActivityForResult(intent, 103)
        } catch (e: Throwable) {
            LogX.logError(TAG, "liveDetection onFailure")
        }
        return ""
    }

    /**
     * Handles only the three bridge request codes; a null data intent sends no reply at all.
     */
    @TargetJsResult(requestCode = [103, 104, 105])
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            103, 104, 105 -> data?.run {
                val dataType = getIntExtra("type", -1)
                val result = getIntExtra("resultCode", -1)
                val msg = getStringExtra("resultMsg") ?: ""
                val retData = JSONObject()
                // The type extra chooses the reply. Any type other than 1 or 2 still sends an
                // empty JSON object.
                when (dataType) {
                    1 -> {
                        // Code 105 carries raw picture bytes, which are stored base64-encoded. The
                        // reply is {"result": true} when bytes are present and {"result": false}
                        // when they are absent.
                        if (requestCode == 105) {
                            val picRst = getByteArrayExtra("pic_result")
                            if (picRst != null) {
                                liveImageData = LoanUiHelper.decodeToBase64(picRst)
                                retData.put("result", true).run { if (this == null) retData.put("result", false) }
                            } else retData.put("result", false)
                        } else {
                            val image = getStringExtra("liveImage") ?: ""
                            liveImageData = image
                            // Success needs resultCode 1 and a non-blank image. For example,
                            // resultCode 1 with liveImage "x" gives true, and resultCode 0 gives
                            // false. The image is stored either way.
                            if (!(result == 1 && !StringUtils3.isBlank(image))) {
                                retData.put("result", false)
                            } else {
                                retData.put("result", true)
                            }
                        }

                    }

                    2 -> {
                        val data = linkedMapOf<String, String>()
                        data["related_page"] = "id_detection_page"
                        val faceImage = getStringExtra("faceImage") ?: ""
                        val backImage = getStringExtra("backImage") ?: ""
                        // Both ID sides must be non-blank with resultCode 1. On success both
                        // images are echoed to the page and the event result is "1"; otherwise the
                        // event result is "0".
                        if (!(result == 1 && !StringUtils3.isBlank(faceImage) && !StringUtils3.isBlank(backImage))) {
                            data["result"] = "0"
                            retData.put("result", false)
                        } else {
                            retData.put("faceImage", faceImage)
                            retData.put("backImage", backImage)
                            retData.put("result", true)
                            data["result"] = "1"
                        }
                        // The outcome is reported whether the capture succeeded or failed.
                        loanCore.reportEvent("wallet_page_result", data)
                    }

                }
                LogX.logDebug(TAG, "onActivityResult callback")
                callbackSuccess(retData)
            }
        }
    }

    override fun onDestroy() {
        // The observer is unregistered before super.onDestroy while the activity's content
        // resolver is still reachable.
        smsObserver?.let {
            activity.contentResolver.unregisterContentObserver(it)
        }
        super.onDestroy()
    }

    fun onEvent(param: JSONObject) {
        val eventId = param.optString("eventId")
        val eventData = param.optString("eventData")
        LogX.logDebug(TAG, "onEvent eventId = $eventId")
        @Suppress("UNCHECKED_CAST")
        val eventParams = JsonUtil.toAnyDefault(eventData, LinkedHashMap::class.java) as? LinkedHashMap<String, String>
        eventParams?.run {
            loanCore.reportEvent(eventId, this)
        }
        callbackSuccess()
    }

    fun openWebActivity(param: JSONObject): Boolean {
        val url = param.optString("url")
        val showTitle = param.optBoolean("showTitle")
        val clearTask = param.optBoolean("clearTask")
        val forceDark = param.optBoolean("forceDark")
        // Every flag the page omits reads as false, and a missing url becomes an empty string.
        val isBack = param.optBoolean("isBack", false)
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putBoolean("showTitle", showTitle)
        bundle.putBoolean("clearTask", clearTask)
        bundle.putBoolean("forceDark", forceDark)
        bundle.putBoolean("isBack", isBack)
        LogX.logDebug(TAG, "openWebActivity data = $param")
        LoanUiHelper.openLoanPage(activity, bundle)
        callbackSuccess(true)
        return true
    }

    fun readSmsCode() {
        LogX.logDebug(TAG, "readSmsCode")
        // Each call replaces smsObserver with the observer of a new SmsCodeHandler.
        smsObserver = object : SmsCodeHandler() {
            override fun handleMessage(msg: Message) {
                val code = msg.obj
                LogX.logDebug(TAG, "readSmsCode smsCode received")
                // The message object from the handler is sent as the page's result.
                callbackSuccess(code)
                // Unregisters the handler's observer after the first code and clears it, so later
                // messages find no observer to unregister.
                observer?.let {
                    activity.contentResolver.unregisterContentObserver(it)
                    observer = null
                }
            }
        }.observer
    }

    fun refreshToken(param: JSONObject) {
        LogX.logDebug(TAG, "refreshToken")
        // Success is sent only once the login-state check invokes its lambda.
        loanCore.checkLoginState({
            LogX.logDebug(TAG, "refreshToken end")
            callbackSuccess()
        })
    }

    fun setCp(param: JSONObject) {
        val cp = param.optString("cp")
        // Stored globally in CommonModule, so it applies to every later reader.
        CommonModule.cpType = cp
    }

    fun setExperience(param: JSONObject) {
        val enable = param.optBoolean("enable")
        LogX.logDebug(TAG, "setExperience enable=${enable}")
        // Updates both the in-memory flag and the persisted preference, keeping experienceEnable
        // consistent with it.
        CommonModule.collectFlag = enable
        PrefsStore.putBoolean("COLLECT_FLAG", enable)
        callbackSuccess()
    }

    fun setLiveImage(param: JSONObject) {
        // An absent liveData key clears the shared image to an empty string.
        liveImageData = param.optString("liveData", "")
        callbackSuccess()
    }

    fun setNetwork(param: JSONObject) {
        LogX.logDebug(TAG, "setNetwork")
        val intent = Intent()
        // android 7.0以上版本，保留磐石UI版，旧版本走旧逻辑
        if (MagicUtil.isMagicUi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.action = Settings.ACTION_WIRELESS_SETTINGS
            intent.putExtra("use_magic_ui", true)
        } else {
            intent.action = Settings.ACTION_SETTINGS
        }
        intent.selector = null
        intent.component = null
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        ActivityStarter.start(activity, intent)
        callbackSuccess()
    }

    fun updateShortcut(param: JSONObject) {
        val showShortcut = param.optBoolean("show")
        LogX.logDebug(TAG, "updateShortcut show=$showShortcut")
        // When show is false nothing is done and no callback is sent.
        if (showShortcut) {
            with(ShortcutHelper.instance) {
                // An existing shortcut is answered with false, meaning nothing was added.
                if (hasShortcut(activity)) {
                    callbackSuccess(false)
                } else {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // The shortcut opens the loan entry through an implicit VIEW intent and marks
                    // itself with is_from_shortcut.
                    intent.data = Uri.parse("wallet://business/loan?cid=launcher")
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.putExtra("is_from_shortcut", true)
                    addShortcut(activity, intent, R.string.honor_wallet_loan_service, R.drawable.wallet_loan_logo)
                    loanCore.reportEvent("wallet_page_click", linkedMapOf("click_name" to "launcher_add"))
                    // Adding is not confirmed synchronously, so the result is checked again after
                    // the delay, and that fresh answer is sent to the page.
                    CommonModule.scope.launch(Dispatchers.Default) {
                        // 等待300毫秒后再获取结果
                        delay(300)
                        callbackSuccess(hasShortcut(activity))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Companion storage, so the image survives across bridge instances and pages for the life
         * of the process.
         */
        private var liveImageData = ""
    }
}
