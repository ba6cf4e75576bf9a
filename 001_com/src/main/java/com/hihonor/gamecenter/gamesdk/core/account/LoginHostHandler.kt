/*
 * Wraps login work for one Session. It forwards the logout request to a caller's listener, copies
 * a login reply into session fields and the cookie map, shows the refund dialog and reports its
 * clicks, and passes exit config to the config provider. The cookie map reads unionToken and appId
 * back from the session, so it reflects whatever was stored first.
 */
package com.hihonor.gamecenter.gamesdk.core.account

import android.content.DialogInterface
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostBean
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginHostOutBean
import com.hihonor.gamecenter.gamesdk.core.bean.GetLoginOutReq
import com.hihonor.gamecenter.gamesdk.core.dialog.DismissCallbackDialog
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.DetectUtil
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration
import com.hihonor.gamecenter.gamesdk.core.utils.ToastUtils
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.DeviceInfo

class LoginHostHandler(private val session: Session) {

    companion object {
        const val VERSION_CODE_20009120 = 20009120
    }

    /**
     * 退出应用游戏关系
     */
    fun loginHostOutInfo(listener: LoginHostListener<GetLoginHostOutBean>) {
        // The repository callback is mapped one to one onto LoginHostListener, and codes and
        // messages pass through unchanged.
        session.respository.loginHostOut(GetLoginOutReq(), object : ResponseListener<GetLoginHostOutBean> {
            override fun onSuccess(t: GetLoginHostOutBean) {
                listener.onSuccess(t)
            }

            override fun onFail(code: Int, message: String) {
                listener.onFail(code, message)
            }
        })
    }

    /**
     * 在多端实名下存储token
     */
    fun storeToken(info: GetLoginHostBean.GetLoginHostInfo?) {
        // If info is null or unionToken is null, the session is left untouched, so isLogin keeps
        // its earlier value.
        info?.apply {
            if (unionToken != null) {
                // The toast shows only when both flags are exactly true; null counts as false.
                if (firstLogin == true && realInfo?.hasRealName == true) {
                    ToastUtils.INSTANCE.show(R.string.game_sdk_honor_account_authentication_complete)
                }
                // toString() on a null token stores the text "null" rather than an empty string,
                // and the same holds for the other toString() calls below.
                session.unionToken = unionToken?.token.toString()
                session.unionToken = unionToken?.token.toString()
                session.isLogin = true
                session.countryCode = country.orEmpty()
                session.isAdult = realInfo?.isAdult ?: false
                session.hasRealName = realInfo?.hasRealName ?: false
                session.isChildAccount = isChildAccount ?: false
                session.childAccountPasswordVerify = childAccountPasswordVerify ?: false
                session.userAccount = userAccount.toString()
                session.displayName = displayName.toString()
                session.headPictureURL = headPictureURL.toString()
                session.unionId = unionToken?.unionId.toString()
                // getCookieMap reads session.unionToken, so this line must stay after the token is
                // assigned. Moved earlier, the cookies would carry the previous token.
                session.cookieMap = getCookieMap()
                // A missing mode falls back to 0.
                session.cloudRealNameAuthMode = realNameAuthMode ?: 0
                //旧版本s3sdk，回调用户信息，不让空
                session.callbackDisplayName = displayName.toString()
                session.callbackHeadPictureURL = headPictureURL.toString()
                session.faceVerifyModule.childRecognition.nameMark = realInfo?.nameMask
                CoreLog.i("sdkInit", "need profile:" + session.isNeedProfile)
                // Callers without a profile request whose version is at least
                // VERSION_CODE_20009120 get an empty callback name and picture. For example,
                // "20009119" keeps the values just copied, while "20009120" blanks them;
                // session.displayName itself stays filled.
                if (!session.isNeedProfile && Utils.parseInt(session.sdkVersionCode) >= VERSION_CODE_20009120) {
                    session.callbackDisplayName = ""
                    session.callbackHeadPictureURL = ""
                    CoreLog.i("sdkInit", "display name:" + session.displayName.isNullOrEmpty())
                }
            }
        }
    }

    fun showRefundDialog(resultCode: Int) {
        session.dialogProxy.showRefundDialog(resultCode) { dialog, which ->
            val dialogTitleCode = if (resultCode == 7009) "6" else "5"
            val dialogBtnCode = when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    (dialog as DismissCallbackDialog).dismissImmediately()
                    // Only in proxy mode is the init module told of the token failure before the
                    // delayed process kill.
                    if (session.isProxy) {
                        session.initModule.fail(
                            ErrorCode.SDK_TOKEN_LOGIN_INVALID.code,
                            ErrorCode.SDK_TOKEN_LOGIN_INVALID.message
                        )
                    }
                    session.apiManager.killSDKProcessDelay("0")
                    "1"
                }
                else -> {
                    // Any non-positive button reopens the same dialog, so the positive button is
                    // the only way out.
                    showRefundDialog(resultCode)
                    "4"
                }
            }
            // The click is reported after its branch has run, so a reopened dialog has already
            // been requested.
            session.reportManage.reportDefaultDialogClickEvent(dialogTitleCode, dialogBtnCode)
        }
    }

    interface LoginHostListener<T> {
        fun onSuccess(t: T)

        fun onFail(code: Int, message: String)
    }

    /**
     * Values are read from the session and device checks at call time. Root, emulator and proxy
     * results are stored as the strings "true" or "false".
     */
    private fun getCookieMap(): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        map["hshop_appid"] = session.appId
        map["token_type"] = "GAME_UNION"
        map["locale_MS"] = Utils.getLanguage()
        map["hshop_accessToken"] = session.unionToken
        map["union_token"] = session.unionToken
        map["country_code"] = Utils.deviceAddress
        map["root"] = DetectUtil.INSTANCE.isRooted().toString()
        map["emulator"] = DetectUtil.INSTANCE.isEmulator().toString()
        map["proxy"] = DetectUtil.INSTANCE.isProxy(AppContextProvider.sAppContext.applicationContext).toString()
        map["deviceInfo"] = DeviceInfo.buildDeviceInfo(session).toCookieData()
        map["aid"] = Configuration.oaid
        map["oaid"] = ""
        map["versionCode"] = "80014303"
        return map
    }

    /**
     * Delegates directly to the session's config provider.
     */
    fun handleExitConfig() {
        session.configProvider.handleExitConfig()
    }
}
