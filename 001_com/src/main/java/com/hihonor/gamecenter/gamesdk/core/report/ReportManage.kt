/*
 * Collects game SDK analytics events as string maps and hands them to the HiAnalytics instance
 * held by HiAnalyticsManage. Each event goes to a default partition (0) and, unless the caller
 * opts out, also to a maintenance partition (1). Most public methods build an event-specific
 * LinkedHashMap and pass it to reportEventAsync, which posts reportEvent onto one lazily started
 * background looper thread; a few call reportEvent or reportDesensitizationEvent directly on the
 * caller's thread. reportEvent sends only when the analytics instance exists and the session has
 * both requested MMS and seen the user's init click; otherwise the event goes to a synchronized
 * cache. The object registers itself as an init listener at construction, and onSuccess flushes
 * that cache back through reportEvent.
 */
package com.hihonor.gamecenter.gamesdk.core.report

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.hihonor.gamecenter.attributionsdk.attribution.bean.EventType
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.ProductOrderIntentReq
import com.hihonor.gamecenter.gamesdk.core.bean.ProductOrderIntentWithPriceReq
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ApkManager
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.hianalytics.v2.HiAnalytics
import java.util.ArrayList
import java.util.Collections

/**
 * Holds one Session whose identity and client fields are stamped into every gated event.
 * Construction registers this object with HiAnalyticsManage, and removeOnReportInitListener is the
 * matching unregister call that stops later cache flushes.
 */
class ReportManage(private val session: Session) : OnReportInitListener {

	private val TAG = "ReportManage"

	/**
	 * Passed as the partition argument to every onEvent and onReport call. It is declared var but
	 * only read in this class.
	 */
	private var OPERATION = 0 // 默认上报分区

	private val OPERATION_MAINTENANCE = 1 // 存放到运维分区

	private var mCachedAppInfo: PackageInfo? = null

	/**
	 * Collections.synchronizedList uses the list object itself as its mutex, so the
	 * synchronized(mCacheEventList) blocks below share one monitor with the list's own add and
	 * clear calls.
	 */
	private val mCacheEventList: MutableList<CacheEventBean> =
		Collections.synchronizedList(java.util.ArrayList<CacheEventBean>())

	init {
		// Registering in init ties the cache flush to HiAnalyticsManage's init callback, which
		// arrives through onSuccess.
		HiAnalyticsManage.INSTANCE.addOnReportInitListener(this)
	}

	/**
	 * Built on the first reportEventAsync call. It starts a single HandlerThread named "reporter",
	 * so posted reports run one at a time, in post order, off the caller's thread.
	 */
	private val asyncThreadHandler: Handler by lazy {
		val handlerThread = HandlerThread("reporter")
		handlerThread.start()
		Handler(handlerThread.looper)
	}

	fun start() {
	}

	fun removeOnReportInitListener() {
		HiAnalyticsManage.INSTANCE.removeOnReportInitListener(this)
	}

	/**
	 * 日志数据缓存：日志上报功能初始化失败，在初始化成功之前缓存事件，成功之后补报
	 *
	 * @param eventId String 上报事件id
	 * @param eventMap LinkedHashMap<String, String> 上报事件参数 Map
	 * @param alsoReportToMaintenance Boolean 是否存放到运维分区
	 */
	private fun addCacheEvent(
		eventId: String,
		eventMap: LinkedHashMap<String, String>,
		alsoReportToMaintenance: Boolean
	) {
		// Holding the list's own mutex means this add cannot interleave with the copy-and-clear
		// inside reportCacheEvent.
		synchronized(mCacheEventList) {
			this.mCacheEventList.add(CacheEventBean(eventId, eventMap, alsoReportToMaintenance))
		}
	}

	/** API调用失败      8812000048 */
	fun reportApiError(errorCode: String, apiName: String, msg: String? = null) {
		// msg is added only when it is non-null and non-empty, so an absent message and an empty
		// one produce the same event.
		val eventMap = LinkedHashMap<String, String>()
		eventMap["error_code"] = errorCode
		eventMap["api_name"] = apiName
		if (!msg.isNullOrEmpty()) {
			eventMap["msg"] = msg
		}
		reportEventAsync("8812000048", eventMap)
	}

	/** 账号登录成功      8812000029 */
	fun reportAuthorizationLogin(loginType: Int) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["login_type"] = loginType.toString()
		// openId and mmsInfo are read now, on the caller thread. The common session fields are
		// read later, on the reporter thread, when reportEvent runs.
		eventMap["uid"] = session.openId
		eventMap["trackingParameter"] = session.mmsInfo
		// The login attribution type makes reportEvent also notify HnAttributionManage. For this
		// event id, reportEvent additionally copies the client package name into "pkg".
		reportEventAsync(
			"8812000029",
			eventMap,
			alsoReportToMaintenance = true,
			type = EventType.ATTRIBUTION_TYPE_LOGIN
		)
	}

	/** 登录失败      8812000036 */
	fun reportLoginFail(loginType: Int, errorCode: Int = 0, msg: String? = null) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["login_type"] = loginType.toString()
		eventMap["uid"] = session.openId
		eventMap["trackingParameter"] = session.mmsInfo
		eventMap["error_code"] = errorCode.toString()
		if (!msg.isNullOrEmpty()) {
			eventMap["msg"] = msg
		}
		// The positional true is alsoReportToMaintenance, which is the same as its default.
		reportEventAsync("8812000036", eventMap, true)
	}

	/** 实名认证结果      8812000032 */
	fun reportRealNameAuthorization(errorCode: Int = 0, msg: String? = null) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["error_code"] = errorCode.toString()
		if (!msg.isNullOrEmpty()) {
			eventMap["msg"] = msg
		}
		reportEventAsync("8812000032", eventMap)
	}

	/** 实名认证结果查询结果      8812000033 */
	fun reportRealNameAuthorizationState(isRealName: Int, errorCode: Int = 0, msg: String? = null) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["is_realname"] = isRealName.toString()
		eventMap["error_code"] = errorCode.toString()
		if (!msg.isNullOrEmpty()) {
			eventMap["msg"] = msg
		}
		reportEventAsync("8812000033", eventMap)
	}

	/** 年龄检测     8812010029 */
	fun reportGuardianAuthResult(code: Int, msg: String = "", success: Boolean) {
		val eventMap = LinkedHashMap<String, String>()
		// Success always reports 0 and ignores code. Failure offsets it: code 3 with success false
		// gives "2003", and code 0 gives "2000".
		eventMap["error_code"] = (if (success) 0 else 2000 + code).toString()
		if (msg.isNotEmpty()) {
			eventMap["msg"] = msg
		}
		reportEventAsync("8812010029", eventMap)
	}

	/** core初始化事件上报      8812000031 */
	@JvmOverloads
	fun reportInitSuccess(errorCode: Int = 0, msg: String? = null) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["error_code"] = errorCode.toString()
		if (!msg.isNullOrEmpty()) {
			eventMap["msg"] = msg
		}
		reportEventAsync("8812000031", eventMap, true)
	}

	/** 隐私协议签署上报      8812000013 */
	fun checkPrivacyAgreement(signType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["sign_type"] = signType
		reportEventAsync("8812000013", eventMap)
	}

	/** 发起init事件上报      8812000007 */
	fun sdkInitiate() {
		// Sends an empty map. reportEvent fills trackingParameter from session.mmsInfo for this
		// event id, and reportCacheEvent overwrites it with the current value if the event had
		// been cached.
		reportEventAsync("8812000007", alsoReportToMaintenance = true)
	}

	/** 脱敏事件上报      8812000020 */
	fun desensitizationData() {
		// Goes through reportDesensitizationEvent directly, so it runs on the caller's thread,
		// skips the session gating and is never cached.
		reportDesensitizationEvent("8812000020", LinkedHashMap())
	}

	/** 拉起登录实名耗时上报      8812000028 */
	@JvmOverloads
	fun reportStageConsumeTime(
		type: String,
		sceneType: String,
		time: Long,
		expandType: String? = null,
		errorCode: Int = 0,
		msg: String? = null
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["loadType"] = type
		eventMap["scene_type"] = sceneType
		// The same duration is written under both "time" and "time_consuming".
		eventMap["time"] = time.toString()
		eventMap["time_consuming"] = time.toString()
		eventMap["error_code"] = errorCode.toString()
		if (!msg.isNullOrEmpty()) {
			eventMap["msg"] = msg
		}
		if (!expandType.isNullOrEmpty()) {
			eventMap["expandType"] = expandType
		}
		CoreLog.d("scene_type=$sceneType time=$time")
		reportEventAsync("8812000028", eventMap)
	}

	/** 拉起游戏大厅结果上报      8812000049 */
	fun reportPullGameCenterStatusEvent(result: Int, scene: Int) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["result"] = result.toString()
		eventMap["scene"] = scene.toString()
		reportEventAsync("8812000049", eventMap)
	}

	/** 上报年龄检测失败原因      8812000041 */
	fun reportChildRecognitionResult(result: Int, msg: String? = null) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["result"] = result.toString()
		if (!msg.isNullOrEmpty()) {
			eventMap["msg"] = msg
		}
		reportEventAsync("8812000041", eventMap)
	}

	/** 切换账号事件上报      8812001903 */
	fun reportChangeAccountEvent() {
		reportEventAsync("8812001903")
	}

	/** 实名认证时间校验活动弹窗展现      8812001402 */
	fun reportShowTimeHasExpiredDialog() {
		reportEventAsync("8812001402")
	}

	/** 实名认证时间校验活动弹窗按钮点击情况      8812001403 */
	fun reportClickTimeHasExpiredDialog(checkResult: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["check_choose_result"] = checkResult
		reportEventAsync("8812001403", eventMap)
	}

	/** 实名服务恢复时间校验活动弹窗展现      8812001502 */
	fun reportShowOverTimeDialog() {
		reportEventAsync("8812001502")
	}

	/** 实名服务恢复时间校验活动弹窗按钮点击情况      8812001503 */
	fun reportClickOverTimeDialog() {
		val eventMap = LinkedHashMap<String, String>()
		// The click result is fixed at "1"; this method takes no choice from the caller.
		eventMap["check_choose_result"] = "1"
		reportEventAsync("8812001503", eventMap)
	}

	/** 实名信息校验活动弹窗展现      8812001302 */
	fun reportShowRealNameEditDialog() {
		reportEventAsync("8812001302")
	}

	/** 实名信息校验活动弹窗按钮点击情况      8812001303 */
	fun reportClickRealNameEditDialog(checkChooseResult: String, infoCheck: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["check_choose_result"] = checkChooseResult
		eventMap["info_check"] = infoCheck
		reportEventAsync("8812001303", eventMap)
	}

	/** CP承接弹窗展现      8812001102 */
	fun reportShowCPSelfDialog(toastType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["toast_type"] = toastType
		reportEventAsync("8812001102", eventMap)
	}

	/** CP承接弹窗按钮点击情况      8812001103 */
	fun reportClickCPSelfDialog(
		clickType: String,
		dlType: String,
		dlSource: String,
		toastType: String,
		marketDlType: String? = ""
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["click_type"] = clickType
		eventMap["dl_type"] = dlType
		eventMap["toast_type"] = toastType
		eventMap["dl_source"] = dlSource
		if (!marketDlType.isNullOrEmpty()) {
			eventMap["market_dl_type"] = marketDlType
		}
		reportEventAsync("8812001103", eventMap)
	}

	/** 公告Host展现      8812001202 */
	fun reportShowNotifyDialog(activityCode: String, noticeType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["activity_code"] = activityCode
		eventMap["notice_type"] = noticeType
		reportEventAsync("8812001202", eventMap)
	}

	/** 公告Host按钮点击情况      8812001203 */
	fun reportClickNotifyDialog(activityCode: String, type: String, noticeType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["activity_code"] = activityCode
		eventMap["type"] = type
		eventMap["notice_type"] = noticeType
		reportEventAsync("8812001203", eventMap)
	}

	/** 社区调用方法事件      8812002908 */
	fun reportCommunityInvokeMethodEvent() {
		reportEventAsync("8812002908")
	}

	/** 社区跳转结果      8812002929 */
	fun reportCommunityJumpResult(result: Int) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["result"] = result.toString()
		reportEventAsync("8812002929", eventMap)
	}

	/** 社区恢复结果      8812003029 */
	fun reportCommunityRecoverResultEvent(errorCode: Int, from: Int) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["error_code"] = errorCode.toString()
		eventMap["from"] = from.toString()
		reportEventAsync("8812003029", eventMap)
	}

	/** 优惠券弹窗展现      8812002602 */
	fun couponDialogShowEvent() {
		reportEventAsync("8812002602")
	}

	/** 拉起优惠券活动结果      8812002829 */
	fun reportCouponDialogObtainResult(
		type: String,
		popType: String,
		errorCode: Int = 0,
		errorMsg: String = "",
		popId: String? = null
	) {
		val eventMap = LinkedHashMap<String, String>()
		// pop_type, type and error_code are always sent, while pop_id and msg are dropped when
		// empty.
		eventMap["pop_type"] = popType
		if (!popId.isNullOrEmpty()) {
			eventMap["pop_id"] = popId
		}
		eventMap["type"] = type
		eventMap["error_code"] = errorCode.toString()
		if (errorMsg.isNotEmpty()) {
			eventMap["msg"] = errorMsg
		}
		reportEventAsync("8812002829", eventMap)
	}

	/**
	 * 优惠券展现      8812002702
	 */
	fun couponShowEvent(couponId: String?, taskCode: String?) {
		val eventMap = LinkedHashMap<String, String>()
		// Either id may be missing, in which case the event carries only the common fields that
		// reportEvent adds.
		if (!couponId.isNullOrEmpty()) {
			eventMap["couponId"] = couponId
		}
		if (!taskCode.isNullOrEmpty()) {
			eventMap["taskCode"] = taskCode
		}
		reportEventAsync("8812002702", eventMap)
	}

	/** 拼接弹出通用弹窗      8812002802 */
	fun reportDefaultDialogShowEvent(
		popType: String,
		popId: String? = null
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["pop_type"] = popType
		if (!popId.isNullOrEmpty()) {
			eventMap["pop_id"] = popId
		}
		reportEventAsync("8812002802", eventMap)
	}

	/** 拼接通用弹窗点击事件      8812002803 */
	fun reportDefaultDialogClickEvent(popType: String, clickType: String, popId: String? = null) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["pop_type"] = popType
		eventMap["click_type"] = clickType
		if (!popId.isNullOrEmpty()) {
			eventMap["pop_id"] = popId
		}
		reportEventAsync("8812002803", eventMap)
	}

	/** 隐私协议弹窗      8812000602 */
	fun privacyDialogShow(isSpecial: Boolean) {
		// isSpecial selects event 8812000702 instead of 8812000602, so the same show action is
		// recorded under two ids.
		reportEventAsync(if (isSpecial) "8812000702" else "8812000602")
	}

	/** 隐私协议弹窗按钮点击情况      8812000703 */
	fun privacyDialogClick(
		isSpecial: Boolean,
		isAgree: Boolean
	) {
		val eventMap = LinkedHashMap<String, String>()
		// Agree is encoded as "1" and decline as "2". The event id follows isSpecial, as in
		// privacyDialogShow.
		eventMap["click_type"] = if (isAgree) "1" else "2"
		reportEventAsync(if (isSpecial) "8812000703" else "8812000603", eventMap)
	}

	/** 活动弹窗展现      8812000902 */
	fun activitiesDialogShow(activityCode: String, activityType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["activity_code"] = activityCode
		eventMap["activity_type"] = activityType
		reportEventAsync("8812000902", eventMap)
	}

	/** 活动弹窗按钮点击情况      8812000903 */
	fun activitiesDialogClick(clickType: String, activityCode: String, activityType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["click_type"] = clickType
		eventMap["activity_code"] = activityCode
		eventMap["activity_type"] = activityType
		reportEventAsync("8812000903", eventMap)
	}

	/** 退服活动控制弹窗      8812002102 */
	fun reportExitControlDialogShowEvent(configId: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["config_id"] = configId
		reportEventAsync("8812002102", eventMap)
	}

	/** 退服活动控制弹窗按钮点击情况      8812002103 */
	fun reportExitControlDialogClickEvent(clickType: String, configId: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["click_type"] = clickType
		eventMap["config_id"] = configId
		reportEventAsync("8812002103", eventMap)
	}

	/** 退服活动控制申请event      8812002104 */
	fun reportExitControlFunRequestEvent() {
		reportEventAsync("8812002104")
	}

	/**
	 * 拉起支付界面 8812002434
	 */
	fun paymentPullUp(
		errorCode: String,
		from: String,
		productOrderJson: String? = "",
		productOrderWithPriceJson: String? = ""
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["error_code"] = errorCode
		eventMap["from"] = from
		eventMap["trackingParameter"] = session.mmsInfo
		// Parse failures are caught and logged. The event is still sent with whatever fields were
		// set before the throw.
		try {
			if(!productOrderJson.isNullOrEmpty()){
				// A null parse result adds nothing. When parsing succeeds, productType and
				// needSandboxTest are always written and the string fields only when non-empty.
				JsonUtil.parse(productOrderJson, ProductOrderIntentReq::class.java)?.let {
					eventMap["productType"] = it.productType.toString()
					if(!it.productId.isNullOrEmpty()){
						eventMap["productId"] = it.productId
					}
					if(!it.bizOrderNo.isNullOrEmpty()){
						eventMap["bizOrderNo"] = it.bizOrderNo
					}
					if(!it.developerPayload.isNullOrEmpty()){
						eventMap["developerPayload"] = it.developerPayload
					}
					eventMap["needSandboxTest"] = it.needSandboxTest.toString()
				}
			}

			// When both JSON strings are given, this block runs second and overwrites the shared
			// keys: productType, productId, bizOrderNo, developerPayload and needSandboxTest.
			if(!productOrderWithPriceJson.isNullOrEmpty()) {
				JsonUtil.parse(productOrderWithPriceJson, ProductOrderIntentWithPriceReq::class.java)
					?.let {
						eventMap["productType"] = it.productType.toString()
						if(!it.productId.isNullOrEmpty()){
							eventMap["productId"] = it.productId
						}
						if(!it.currency.isNullOrEmpty()){
							eventMap["currency"] = it.currency
						}
						eventMap["price"] = it.price.toString()
						if(!it.productName.isNullOrEmpty()){
							eventMap["productName"] = it.productName
						}
						if(!it.productDesc.isNullOrEmpty()){
							eventMap["productDesc"] = it.productDesc
						}
						if(!it.bizOrderNo.isNullOrEmpty()){
							eventMap["bizOrderNo"] = it.bizOrderNo
						}
						if(!it.developerPayload.isNullOrEmpty()){
							eventMap["developerPayload"] = it.developerPayload
						}
						eventMap["needSandboxTest"] = it.needSandboxTest.toString()
					}
			}
		}catch (e:Throwable){
			CoreLog.e(TAG,"paymentPullUp-> "+e)
		}
		reportEventAsync("8812002434", eventMap)
	}

	/**
	 * 支付结果
	 */
	fun paymentResult(
		errorCode: String,
		payOrderPrice: String,
		payOrderId: String,
		payMoney: String,
		payOrderFinishTime: Long
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["error_code"] = errorCode
		eventMap["pay_order_price"] = payOrderPrice
		eventMap["pay_order_id"] = payOrderId
		eventMap["pay_order_money"] = payMoney
		eventMap["pay_order_finish_time"] = payOrderFinishTime.toString()
		eventMap["trackingParameter"] = session.mmsInfo
		// Attribution is requested only for the exact string "0"; "00" or "" is reported without
		// an attribution type. reportEvent then passes this map's pay_order_id on to
		// HnAttributionManage.
		reportEventAsync(
			"8812002435",
			eventMap,
			type = if (errorCode == "0") EventType.ATTRIBUTION_TYPE_PAY else null
		)
	}

	/** 账号登出弹窗      8812002002 */
	fun reportAccountDialogShowEvent() {
		reportEventAsync("8812002002")
	}

	/** 账号登出弹窗按钮点击      8812002003 */
	fun reportAccountDialogClickEvent(clickType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["click_type"] = clickType
		reportEventAsync("8812002003", eventMap)
	}

	/** 账号被登出弹窗      8812002302 */
	fun reportAccountExceptionDialogShowEvent() {
		reportEventAsync("8812002302")
	}

	/** 账号被登出弹窗按钮点击      8812002303 */
	fun reportAccountExceptionDialogClickEvent(clickType: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["click_type"] = clickType
		reportEventAsync("8812002303", eventMap)
	}

	/** ToastView      8812003302 8812003303 */
	fun reportToastWindowShowEvent(
		toastType: String
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["toast_type"] = toastType
		// Calls reportEvent directly, so it runs synchronously on the caller's thread. With the
		// default flag it also reaches the maintenance partition.
		reportEvent("8812003302", eventMap)
	}

	/** ToastView      8812003302 8812003303 */
	fun reportToastWindowClickEvent(
		toastType: String,
		clickType: String
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["toast_type"] = toastType
		eventMap["click_type"] = clickType
		reportEvent("8812003303", eventMap)
	}

	/** 确认登录弹窗展现      8812002502 */
	fun reportConfirmationLoginDialogShowEvent(type: String, actionId: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["type"] = type
		if (actionId.isNotEmpty()) {
			eventMap["action_id"] = actionId
		}
		reportEventAsync("8812002502", eventMap)
	}

	/** 确认登录弹窗按钮点击事件      8812002503 */
	fun reportConfirmationLoginDialogClickEvent(
		clickType: String,
		actionId: String,
		type: String
	) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["click_type"] = clickType
		eventMap["type"] = type
		if (actionId.isNotEmpty()) {
			eventMap["action_id"] = actionId
		}
		reportEventAsync("8812002503", eventMap)
	}

	/** 实名弹窗展现      8812002202 */
	fun reportRealNameNotificationDialogShowEvent(type: String, activityCode: String = "") {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["type"] = type
		// The activity code is stored under the "action_id" key, the same key the
		// confirmation-login events use.
		if (activityCode.isNotEmpty()) {
			eventMap["action_id"] = activityCode
		}
		reportEventAsync("8812002202", eventMap)
	}

	/** 实名弹窗按钮点击事件      8812002203 */
	fun reportRealNameNotificationDialogClickEvent(clickType: String, activityCode: String = "") {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["click_type"] = clickType
		if (activityCode.isNotEmpty()) {
			eventMap["action_id"] = activityCode
		}
		reportEventAsync("8812002203", eventMap)
	}

	/** 实名认证活动埋点，拉起实名认证结果      8812001329 */
	fun reportRealNameActivityStateEvent(
		activityCode: String,
		errorCode: Int = 0,
		errorMsg: String = ""
	) {
		val eventMap = LinkedHashMap<String, String>()
		// Unlike most methods here, action_id and msg are always written, so an empty errorMsg is
		// sent as an empty string.
		eventMap["action_id"] = activityCode
		eventMap["error_code"] = errorCode.toString()
		eventMap["msg"] = errorMsg
		reportEventAsync("8812001329", eventMap)
	}

	/** 拉取年龄弹窗调用：     8812010002 */
	fun reportLaunchGuardianAuth() {
		reportEventAsync("8812010002")
	}

	/** 人脸服务页起结果      8812020002 */
	fun reportFaceVerifyActivityStart(pageType: Int) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["page_type"] = pageType.toString()
		reportEventAsync("8812020002", eventMap)
	}

	/** 人脸服务页点击      8812020003 */
	fun reportFaceVerifyActivityClick(pageType: Int, clickType: Int) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["page_type"] = pageType.toString()
		eventMap["click_type"] = clickType.toString()
		reportEventAsync("8812020003", eventMap)
	}

	/** 获取人脸服务页结果      8812020029 */
	fun reportFaceVerifyActivityResult(pageType: Int, errorCode: Int, msg: String) {
		val eventMap = LinkedHashMap<String, String>()
		eventMap["page_type"] = pageType.toString()
		eventMap["error_code"] = errorCode.toString()
		// msg is sent for every non-zero errorCode, even when empty, and dropped for 0.
		if (errorCode != 0) {
			eventMap["msg"] = msg
		}
		reportEventAsync("8812020029", eventMap)
	}

	/** H5页面事件上报 */
	fun reportH5Page(
		evenId:String,
		map: LinkedHashMap<String, String>,
		alsoReportToMaintenance: Boolean,
		isVip6: Boolean
	) {
		// The caller's map is posted as-is and is filled with common fields later on the reporter
		// thread, so it must not be reused or changed after this call.
		reportEventAsync(evenId, map, alsoReportToMaintenance)
	}

	/**
	 * Sends one event when the analytics instance exists and the session flags isAlreadyRequestMms
	 * and isUserClickInit are both true; otherwise it caches the event for reportCacheEvent. It
	 * writes straight into the map it is given, so the common fields below replace any same-named
	 * keys the caller set.
	 */
	private fun reportEvent(
		eventId: String,
		eventMap: LinkedHashMap<String, String> = LinkedHashMap(),
		alsoReportToMaintenance: Boolean = true,
		type: EventType? = null
	) {
		if ("prod" != "prod") CoreLog.d(TAG, "report start eventId: $eventId")
		// All three conditions are re-read on every call. An event flushed from the cache is
		// therefore cached again if one of them has turned false meanwhile.
		if (HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance() != null && session.isAlreadyRequestMms && session.isUserClickInit) {
			eventMap["client_package_name"] = session.clientPackageName
			eventMap["client_version_code"] = session.clientVersionCode
			eventMap["client_version_name"] = session.clientVersionName
			if ("8812000029" == eventId) {
				eventMap["pkg"] = session.clientPackageName
			}
			eventMap["appver"] = session.sdkVersionName
			eventMap["core_version_name"] = "8.0.14.303"
			eventMap["core_version_code"] = "80014303"
			// Reports 0 when ApkManager returns no info for that package.
			eventMap["mms_version_code"] = getHonorIdVersionCode(AppContextProvider.sAppContext).toString()
			eventMap["sdk_version_code"] = session.sdkVersionCode
			eventMap["sdk_version_name"] = session.sdkVersionName
			eventMap["externa_model"] = Configuration.MODEL ?: ""
			eventMap["product_version"] = Configuration.DISPLAY ?: ""
			// Uses Configuration.BRAND, whereas reportDesensitizationEvent passes Build.BRAND.
			val romosVersion = RomOSUtils.getROMOSVersion(Configuration.BRAND)
			eventMap["magicui_version"] = romosVersion
			eventMap["os_version"] = Build.VERSION.SDK_INT.toString()
			eventMap["network_type"] = NetworkType.getNetworkType(AppContextProvider.sAppContext).toString()
			eventMap["country_code"] = Utils.deviceAddress
			eventMap["language"] = Utils.getLanguage()
			eventMap["session_id"] = session.sessionId
			eventMap["udid"] = Configuration.udid
			eventMap["open_id"] = session.openId
			eventMap["channel"] = "ry_gamecenter_sdk"
			val isParallelSpace = RomOSUtils.isParallelSpace()
			eventMap["is_parallel_space"] = isParallelSpace
			// Proxied sessions get game_type "cloud" and a cloudgame_source. Two known packages
			// are shortened, so "com.hihonor.appmarket" becomes "appmarket"; other names pass
			// through unchanged, and a null proxy name omits the field. Other sessions get
			// game_type "normal".
			val proxyPackageName = if (session.isProxy) {
				eventMap["game_type"] = "cloud"
				var proxyPackageName = session.proxyPackageName
				if (proxyPackageName != null) {
					proxyPackageName = when (proxyPackageName) {
						"com.hihonor.gamecenter" -> {
							"gamecenter"
						}
						"com.hihonor.appmarket" -> {
							"appmarket"
						}
						else -> {
							proxyPackageName
						}
					}
					eventMap["cloudgame_source"] = proxyPackageName
				}
				proxyPackageName
			} else {
				val proxy = "normal"
				eventMap["game_type"] = proxy
				proxy
			}
			eventMap["oaid"] = Configuration.oaid
			eventMap["hw_oaid"] = ""
			// Fills trackingParameter for the init event only when the caller has not set it.
			// Login and payment events set it themselves.
			if ("8812000007" == eventId && !eventMap.containsKey("trackingParameter")) {
				eventMap["trackingParameter"] = session.mmsInfo
			}
			// report_source defaults to "core" but keeps a caller-supplied value, unlike the
			// fields above, which are always overwritten.
			if (!eventMap.containsKey("report_source")) {
				eventMap["report_source"] = "core"
			}
			// Sets the analytics user id to the current openId before each send.
			HiAnalytics.setUPID(session.openId)
			// Each partition gets onEvent followed by onReport. With the flag false, only
			// partition 0 is written and reported.
			HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()?.onEvent(OPERATION, eventId, eventMap)
			if (alsoReportToMaintenance) HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()
				?.onEvent(OPERATION_MAINTENANCE, eventId, eventMap)
			HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()?.onReport(OPERATION)
			if (alsoReportToMaintenance) HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()
				?.onReport(OPERATION_MAINTENANCE)
			// Only login and successful payment events pass a type. A login map has no
			// pay_order_id, so null is passed for it.
			if (type != null) {
				HnAttributionManage.updateConfig(
					session.openId,
					"018",
					"com.hihonor.gamecenter.gcjointoperationsdk"
				)
				HnAttributionManage.onEventNow(
					session.packageName,
					type,
					eventMap["pay_order_id"],
					session.isProxy
				)
			}
			if ("prod" != "prod") {
				CoreLog.d(
					TAG,
					"report end, eventId: $eventId , eventMap: $eventMap ,isMaintenance: $alsoReportToMaintenance"
				)
			}
		} else {
			if ("prod" != "prod") {
				CoreLog.d(
					TAG, "reportEvent addCacheEvent eventId->" + eventId
							+ " ;HAMNotNull = " + (HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance() != null)
							+ " ;isAlreadyRequestMms = " + session.isAlreadyRequestMms
							+ " ;isUserClickInit = " + session.isUserClickInit
				)
			}
			// The map is cached without the common fields. They are added when reportCacheEvent
			// sends it through this method again.
			addCacheEvent(eventId, eventMap, alsoReportToMaintenance)
			if ("prod" != "prod") CoreLog.d(
				TAG,
				"report end,add cache eventId: $eventId"
			)
		}
	}

	/**
	 * Most report methods enter here. The map reference crosses threads without a copy and is
	 * mutated on the reporter thread.
	 */
	fun reportEventAsync(
		eventId: String,
		eventMap: LinkedHashMap<String, String> = LinkedHashMap(),
		alsoReportToMaintenance: Boolean = true,
		type: EventType? = null
	) {
		asyncThreadHandler.post {
			reportEvent(eventId, eventMap, alsoReportToMaintenance, type)
		}
	}

	/**
	 * 获取mms版本号
	 * @param context Context
	 * @return Int
	 */
	private fun getHonorIdVersionCode(context: Context): Int {
		val appInfo = ApkManager.INSTANCE.getAppInfo(context, "com.hihonor.id")
		return appInfo?.versionCode ?: 0
	}

	/**
	 * Filled from Build.MODEL on the first desensitized report and reused afterwards. reportEvent
	 * does not read it; it uses Configuration.MODEL.
	 */
	private var deviceModel: String? = null;

	/**
	 * 脱敏处理上报数据
	 *
	 * @param eventId String
	 * @param eventMap LinkedHashMap<String, String>
	 * @param alsoReportToMaintenance Boolean
	 */
	fun reportDesensitizationEvent(
		eventId: String,
		eventMap: LinkedHashMap<String, String>,
		alsoReportToMaintenance: Boolean = true
	) {
		// Sends at once on the calling thread, with no session gating and no caching. It adds
		// fewer fields than reportEvent: no udid, open_id, game_type or version-code fields beyond
		// the client ones, and Build.VERSION.RELEASE as android_version instead of the SDK level.
		eventMap["client_package_name"] = session.clientPackageName
		eventMap["client_version_code"] = session.clientVersionCode
		eventMap["client_version_name"] = session.clientVersionName
		if (deviceModel.isNullOrEmpty()) {
			deviceModel = Build.MODEL
		}
		eventMap["externa_model"] = deviceModel ?: Build.MODEL
		val romosVersion = RomOSUtils.getROMOSVersion(Build.BRAND)
		eventMap["magicui_version"] = romosVersion
		eventMap["network_type"] = NetworkType.getNetworkType(AppContextProvider.sAppContext).toString()
		eventMap["country_code"] = Utils.deviceAddress
		eventMap["language"] = Utils.getLanguage()
		eventMap["android_version"] = Build.VERSION.RELEASE
		eventMap["session_id"] = session.sessionId
		eventMap["channel"] = "ry_gamecenter_sdk"
		val isParallelSpace = RomOSUtils.isParallelSpace()
		eventMap["is_parallel_space"] = isParallelSpace
		eventMap["oaid"] = Configuration.oaid
		eventMap["hw_oaid"] = ""
		HiAnalytics.setUPID(session.openId)
		// If the analytics instance is null, the safe calls skip sending and the event is dropped,
		// because this path never uses the cache.
		HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()?.onEvent(OPERATION, eventId, eventMap)
		if (alsoReportToMaintenance) HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()
			?.onEvent(OPERATION_MAINTENANCE, eventId, eventMap)
		HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()?.onReport(OPERATION)
		if (alsoReportToMaintenance) HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance()
			?.onReport(OPERATION_MAINTENANCE)
		if ("prod" != "prod") CoreLog.d(
			TAG,
			"report end, eventId: $eventId , eventMap: $eventMap"
		)
	}

	private fun getDlType(): String {
		return "2"
	}

	/** On初始化成功 */
	override fun onSuccess() {
		// Init callback from HiAnalyticsManage. It flushes events cached before the analytics
		// instance and the session flags were ready.
		reportCacheEvent()
	}

	/** 上报
	 * 缓存日志list数据
	 */
	fun reportCacheEvent() {
		if ("prod" != "prod") CoreLog.d(
			TAG,
			"reportCacheEvent List.size = " + this.mCacheEventList.size
					+ " ;HAMNotNull = " + (HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance() != null)
					+ " ;isAlreadyRequestMms = " + session.isAlreadyRequestMms
					+ " ;isUserClickInit = " + session.isUserClickInit
		)
		try {
			val mCacheEventList = this.mCacheEventList

			// Checked before taking the lock. If the session flags are still false when init
			// succeeds, the cache stays until reportCacheEvent is called again.
			if (mCacheEventList.isNotEmpty()
				&& HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance() != null
				&& session.isAlreadyRequestMms
				&& session.isUserClickInit
			) {
				// 上报过程加锁，防止还有埋点数据添加
				synchronized(this.mCacheEventList) {
					// Copying and clearing before the loop means an event re-cached by reportEvent
					// during the flush lands in the emptied shared list, not in tempList. That
					// keeps the loop from revisiting it.
					val tempList = ArrayList<CacheEventBean>()
					tempList.addAll(this.mCacheEventList)
					this.mCacheEventList.clear()
					val iterator = tempList.iterator()
					var eventBean: CacheEventBean
					while (iterator.hasNext()) {
						eventBean = iterator.next()
						if ("prod" != "prod") CoreLog.d(
							TAG, "reportCacheEvent eventId-> " + eventBean.eventId
						)
						eventBean.eventMap["oaid"] = Configuration.oaid
						eventBean.eventMap["hw_oaid"] = ""
						// Forces the current mmsInfo onto cached init events. reportEvent would
						// otherwise keep the older value, because the key already exists.
						if ("8812000007" == eventBean.eventId) {
							eventBean.eventMap["trackingParameter"] = session.mmsInfo
						}
						// Called directly rather than posted, so the flush runs on whichever
						// thread invoked reportCacheEvent while it holds the list lock.
						// Reporter-thread events that need caching wait until the flush finishes.
						reportEvent(
							eventBean.eventId,
							eventBean.eventMap,
							alsoReportToMaintenance = eventBean.alsoReportToMaintenance
						)
						iterator.remove()
					}
				}
			}
		} catch (e: Throwable) {
			// An exception ends the flush. Events already moved out of the shared list but not yet
			// sent are not put back.
			CoreLog.e(TAG, "reportCacheEvent fail " + e.message)
		}
	}

}
