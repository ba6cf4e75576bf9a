/*
 * Static helpers that announce account events (login, logout, removal, authorization, fingerprint
 * results, SMS retrieval, profile changes) by building an Intent with a fixed action and sending
 * it through the Context. Most senders return early when the context or intent is null or when
 * LoginLevelUtils reports a low-level login. Six skip the login-level check: account name change,
 * logout cancel, the two SMS senders, service-token invalid and user info change. Several senders
 * take the caller's Intent and overwrite its action, so callers put extras on it first. The only
 * shared state is the hasSentLoginBrd preference read and written by the delayed anonymous-login
 * sender.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import support.broadcast.local.LocalBroadcastSender;

import com.hihonor.hms.support.api.clients.Status;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.usecase.push.PushTokenCase;
import com.huawei.hwid.common.util.log.LogX;

public class BroadcastUtil {

	public static final String TAG = "BroadcastUtil";
	/**
	 * Status code that sendSmsRetrieverBroadcast puts in the broadcast when consent is true.
	 */
	public static final int TIMEOUT = 15;
	/**
	 * Status code that sendSmsRetrieverBroadcast puts in the broadcast when consent is false.
	 */
	public static final int SUCCESS = 0;

	/**
	 * 发送帐号名变更的广播
	 *
	 * @param context
	 */
	public static void sendAccountNameChangeBroadcast(Context context, Intent intent) {
		if (intent == null || context == null) {
			LogX.e(TAG, "sendAccountNameChangeBroadcast intent or context is null", true);
			return;

		}
		// The caller's Intent is modified in place, so any action it already carried is replaced
		// while its extras are kept.
		intent.setAction("com.hihonor.id.ACTION_ACCOUNTNAME_CHANGE");
		LogX.v(TAG, "sendAccountNameChangeBroadcast", true);
		context.sendBroadcast(intent);
	}

	public static void sendAccountRemoveBroadcast(Context context, String userName) {
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendAccountRemoveBroadcast account is low loginLevel", true);
			return;
		}
		Intent intent = new Intent();
		// FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped state get
		// the broadcast too.
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
		context.sendBroadcast(intent);
	}

	/**
	 * 通知手动移除帐号广播
	 *
	 * @param context
	 * @param preUserName
	 * @param curUserName
	 */
	public static void sendAccountRemoveBroadcastByHand(Context context, String preUserName, String curUserName,
			String accountType) {
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendAccountRemoveBroadcastByHand account is low loginLevel", true);
			return;
		}
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		// sendAccountRemoveBroadcast and sendStInvalidAccountRemoveBroadcast send the same action,
		// so this extra is how receivers can tell that the removal was manual.
		intent.putExtra("removedAccountByHand", "removedAccountByHand");
		intent.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
		LogX.v(TAG, "sendAccountRemoveBroadcastByHand", true);
		context.sendBroadcast(intent);
	}

	/**
	 * Authorization successful
	 *
	 * @param context
	 */
	public static void sendAuthBroadcast(Context context) {
		if (context == null) {
			LogX.e(TAG, "context is null.", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.e(TAG, "sendAuthBroadcast account is low loginLevel", true);
			return;
		}
		Intent intent = new Intent();
		intent.setAction("com.hihonor.id.ACTION.LOCAL_BROADCAST.AUTHORIZATION_SUCCESS");
		// Unlike the other senders here, this one goes through LocalBroadcastSender instead of
		// context.sendBroadcast.
		LocalBroadcastSender.getInstance(context).sendBroadcast(intent);
		LogX.i(TAG, "sendAuthBroadcast", true);
	}

	/**
	 * 发送准备登出帐号的广播
	 *
	 * @param context
	 */
	public static void sendBeforeRemoveBroadcast(Context context, Intent intent) {
		if (intent == null || context == null) {
			LogX.e(TAG, "sendBeforeRemoveBroadcast, intent or context is null", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendBeforeRemoveBroadcast accoount is low loginLevel", true);
			return;
		}
		intent.setAction("com.hihonor.id.ACTION_PREPARE_LOGOUT_ACCOUNT");
		LogX.i(TAG, "sendBeforeRemoveBroadcast", true);
		context.sendBroadcast(intent);
	}

	/**
	 * 通知apk 安全手机绑定成功广播信息
	 *
	 * @param context
	 * @param intent
	 */
	public static void sendBindSafePhoneSuccessBroadcast(Context context, Intent intent) {
		if (intent == null || context == null) {
			LogX.e(TAG, "context is null", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendBindSafePhoneSuccessBroadcast refuse because account is low loginLevel", true);
			return;
		}
		intent.setAction("com.hihonor.id.ACTION.BINDSAFEPHONE.SUCCESS");
		LogX.i(TAG, "sendBindSafePhoneSuccessBroadcast", true);
		context.sendBroadcast(intent);
	}

	public static void sendChildProtectBroadcast(Context context) {
		LogX.i(TAG, "send child protect broadcast", true);
		if (context == null) {
			LogX.e(TAG, "sendChildProtectBroadcast context is null", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendChildProtectBroadcast refuse because account is low loginLevel", true);
			return;
		}
		context.sendBroadcast(new Intent("com.hihonor.id.CHILDMODE_ON"));
	}

	/**
	 * 发送指纹操作通知
	 *
	 * @param context
	 * @param intent
	 */
	public static void sendFingerCancelBroadcast(Context context, Intent intent) {
		if (intent == null || context == null) {
			LogX.e(TAG, "param is null.", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendFingerCancelBroadcast refuse because account is low loginLevel", true);
			return;
		}
		intent.setAction("com.hihonor.cloudserive.fingerCancel");
		LogX.i(TAG, "sendFingerCancelBroadcast-->context = " + context.getClass().getSimpleName(), true);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送指纹操作通知
	 *
	 * @param context
	 * @param intent
	 */
	public static void sendFingerSuccessBroadcast(Context context, Intent intent) {
		if (intent == null || context == null) {
			LogX.e(TAG, "param is null.", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendFingerSuccessBroadcast refuse because account is low loginLevel", true);
			return;
		}
		intent.setAction("com.hihonor.cloudserive.fingerSuccess");
		LogX.i(TAG, "sendFingerSuccessBroadcast-->context = " + context.getClass().getSimpleName(), true);
		context.sendBroadcast(intent);
	}

	/**
	 * 匿名登录完成
	 *
	 * @param context 上下文
	 * @param force   是否不校验登录标记
	 */

	public static void sendLoginAnonymousSuccessBroadcast(final Context context, final boolean force) {
		LogX.i(TAG, "sendLoginAnonymousSuccessBroadcast start.", true);
		// The once-only flag is read now, at call time, not when the delayed task runs.
		boolean hasSentLoginBroadcast = AccountInfoPreferences.getInstance(context)
				.getBoolean("hasSentLoginBrd", false);
		// The broadcast is posted to the main looper and runs 1000 ms later, so account state is
		// checked again at that time, not at call time.
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (BaseUtil.checkHasAccount(context) && !LoginLevelUtils.isHonorAccountLowLogged(context)) {
					// With force false, the broadcast goes out only if the flag read at call time
					// was false. With force true it is resent every time.
					if (force || !hasSentLoginBroadcast) {
						// The flag is saved before sending, so later non-forced calls see true and
						// skip the broadcast.
						AccountInfoPreferences.getInstance(context).saveBoolean("hasSentLoginBrd", true);
						Intent intent = new Intent();
						intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
						intent.setAction("com.hihonor.id.loginSuccess.anonymous");
						LogX.i(TAG, "sendLoginAnonymousSuccessBroadcast", true);
						context.sendBroadcast(intent);
					}
				} else {
					LogX.e(TAG, "account is null.", true);
				}
			}
		}, 1000L);

		// The analytics report and push registration run at once, whether or not the delayed
		// broadcast is later sent.
		HiAnalyticsUtil.getInstance().report(907114864, 0,
				"registerPushToken", HwAccountConstants.HWID_APPID, "");
		PushTokenCase ins = PushTokenCase.getInstance();
		if (ins != null) {
			ins.registerPush();
		}
	}

	/**
	 * 登录取消通知
	 *
	 * @param context
	 * @param intent
	 */
	public static void sendLoginCancelBroadcast(Context context, Intent intent) {
		if (intent == null || context == null) {
			LogX.e(TAG, "param is null.", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.e(TAG, "account is low loginLevel.", true);
			return;
		}
		intent.setAction("com.hihonor.cloudserive.loginCancel");
		LogX.i(TAG, "sendLoginCancelBroadcast-->context = " + context.getClass().getSimpleName(), true);
		context.sendBroadcast(intent);
	}

	/**
	 * 通知登出取消的广播
	 *
	 * @param context
	 */
	public static void sendLogoutCancelBroadcast(Context context) {
		Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_CANCEL");
		// The context must be non-null: it is dereferenced for this log line before sending, and
		// nothing checks it first.
		LogX.i(TAG, "sendLogoutCancelBroadcast-->context = " + context.getClass().getSimpleName(), true);
		context.sendBroadcast(intent);
	}

	public static void sendSmsConsentBroadcast(Context context, String message, int status, String packageName) {
		if (context == null) {
			LogX.e(TAG, "sendSmsConsentBroadcast, context is null", true);
			return;
		}
		LogX.i(TAG, "sendSmsConsentBroadcast refuse", true);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.setAction("com.hihonor.id.auth.api.phone.SMS_RETRIEVED");
		// setPackage limits delivery to receivers in the given package.
		intent.setPackage(packageName);
		intent.putExtra("com.hihonor.hms.auth.api.phone.EXTRA_SMS_MESSAGE", message);
		// The status code is wrapped in a Status object so receivers read it from the EXTRA_STATUS
		// extra.
		intent.putExtra("com.hihonor.hms.auth.api.phone.EXTRA_STATUS", new Status(status));
		context.sendBroadcast(intent);
	}

	public static void sendSmsRetrieverBroadcast(Context context, String message, boolean consent, String packageName) {
		if (context == null) {
			LogX.e(TAG, "sendSmsRetrieverBroadcast, context is null", true);
			return;
		}
		LogX.i(TAG, "sendSmsConsentBroadcast allow", true);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.setAction("com.hihonor.id.auth.api.phone.SMS_RETRIEVED");
		intent.setPackage(packageName);
		intent.putExtra("com.hihonor.hms.auth.api.phone.EXTRA_SMS_MESSAGE", message);
		// consent true puts status 15 (TIMEOUT) in the broadcast, and consent false puts 0
		// (SUCCESS).
		intent.putExtra("com.hihonor.hms.auth.api.phone.EXTRA_STATUS", new Status(consent ? TIMEOUT : SUCCESS));
		context.sendBroadcast(intent);
	}

	public static void sendStInvalidAccountRemoveBroadcast(Context context, String userName, String oldUserName,
			int errorCode) {
		// An empty userName ends the call without any broadcast.
		if (TextUtils.isEmpty(userName)) {
			return;
		}
		if (TextUtils.isEmpty(oldUserName)) {
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.i(TAG, "sendStInvalidAccountRemoveBroadcast account is low loginLevel", true);
			return;
		}
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		// Sends the same removal action as sendAccountRemoveBroadcast, with no extra to mark it.
		intent.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
		LogX.v(TAG, "sendAccountRemoveBroadcastst-->context", true);
		context.sendBroadcast(intent);
	}

	public static void sendStInvalidBroadcast(Context context) {
		LogX.i(TAG, "sendStInvalidBroadcast", true);
		if (context == null) {
			LogX.e(TAG, "sendStInvalidBroadcast context is null", true);
			return;
		}
		Intent intent = new Intent();
		intent.setAction("com.hihonor.id.SERVICE_TOKEN_INVALID");
		LogX.v(TAG, "sendStInvalidBroadcast-->context = " + context.getClass().getSimpleName(), true);
		// Sent with a receiver permission, so only receivers holding that permission get this
		// broadcast.
		context.sendBroadcast(intent, "com.hihonor.id.innerbroadcast");
	}

	/**
	 * 修改昵称成功后通知
	 *
	 * @param context     上下文
	 * @param isHeadPic   是否修改了头像
	 * @param isNickNmae  是否修改了昵称
	 * @param nickNameStr 昵称
	 */
	public static void sendUserInfoChangeBroadcast(Context context, boolean isHeadPic, boolean isNickNmae,
			String nickNameStr) {
		LogX.i(TAG, "sendUserInfoChangeBroadcast start.", true);
		Intent intent = new Intent("com.hihonor.id.ACTION_HEAD_PIC_CHANGE");
		HwIDMemCache memCache = HwIDMemCache.getInstance(context);
		// The picture URL and nickname come from the in-memory cache, not from parameters, so the
		// cache must already hold the new values.
		UserInfo userInfo = memCache.getUserInfo();
		if (isHeadPic) {
			intent.putExtra("headPicChange", true);
			intent.putExtra("fileUrlB", userInfo.getHeadPictureURL());
		}
		if (isNickNmae) {
			intent.putExtra("nickNameChange", true);
			intent.putExtra("nickName", userInfo.getNickName());
		}
		// If both flags are false, nothing is sent and BaseUtil.notifyChange is not called.
		if (isHeadPic || isNickNmae) {
			BaseUtil.notifyChange(context);
			LogX.i(TAG, "sendUserInfoChangeBroadcast", true);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Sends the anonymous-login broadcast at once, with no delay and no once-only flag, and marks
	 * it with isFromLoginPassword. Unlike the overload above, it makes no analytics report.
	 */
	public static void sendLoginAnonymousSuccessBroadcast(Context context) {
		if (context == null) {
			LogX.e(TAG, "param is null.", true);
			return;
		}
		if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
			LogX.e(TAG, "sendLoginAnonymousSuccessBroadcast account is low logLevel.", true);
			return;
		}
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.setAction("com.hihonor.id.loginSuccess.anonymous");
		intent.putExtra("isFromLoginPassword", true);
		LogX.i(TAG, "sendLoginAnonymousSuccessBroadcast by", true);
		context.sendBroadcast(intent);

		PushTokenCase ins = PushTokenCase.getInstance();
		if (ins != null) {
			ins.registerPush();
		}
	}
}
