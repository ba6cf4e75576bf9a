/*
 * Static helpers for finishing and starting Android activities, and for attaching clickable text
 * spans that open a privacy-policy or register screen. Every finish goes through
 * finishIfNotFinishing, which skips null or already-finishing activities. finishWithScreenCheck
 * and startActivityForResultOrDelayed post their work to a Handler with a 500 ms delay on expanded
 * column screens, and startActivityForResultOrDelayed also delays on foldables. The span helpers
 * build a ClickSpan whose onClick fills in missing arguments at tap time and opens the target
 * screen. The span is then passed to DialogHelper2.setClickableSpan.
 */
package com.hihonor.hnid20.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 页面跳转工具类
 *
 */
public class JumpActivityUtil {
    private static final String TAG = "JumpActivityUtil";

    /**
     * One delay, in milliseconds, shared by deferred finishing and deferred starting, so both
     * paths wait the same 500 ms.
     */
    private static final long FINISH_DELAY_MS = 500L;

    /**
     * 结束Activity但是有isFinishing()等状态判断
     *
     * @param activity activity
     */
    public static void finishActivity(Activity activity) {
        // Behaves exactly like finishIfNotFinishing; the delayed runnable calls this method.
        finishIfNotFinishing(activity);
    }

    /**
     * 如果Activity未结束则结束当前页面
     *
     * @param activity activity
     */
    public static void finishIfNotFinishing(Activity activity) {
        // The isFinishing check stops a second finish() call when an immediate path and a delayed
        // path target the same activity.
        if ((activity != null) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束页面并根据屏幕尺寸进行检查的 activity
     *
     * @param activity activity
     */
    public static void finishWithScreenCheck(final Activity activity) {
        // Returning early here means no delayed finish is scheduled for an activity that is
        // already closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final boolean isColumScreen = PadUtil.isColumnScreenExpand(activity);
        boolean isNewSplit = IntentSplitUtil.isNewSplitMode();
        // Delays only when both checks hold; for example, an expanded column screen outside the
        // new split mode still finishes at once.
        finishWithOptionalDelay(activity, isColumScreen && isNewSplit);
    }

    /**
     * 结束Activity，可选延迟
     *
     * @param activity activity
     * @param isDelay 延迟
     */
    public static void finishWithOptionalDelay(Activity activity, boolean isDelay) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The posted runnable holds the activity until it runs, and finishActivity checks
        // isFinishing again because the state can change during the 500 ms wait.
        if (isDelay) {
            // new Handler() with no Looper argument binds to the calling thread's Looper, so the
            // caller's thread must have one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishActivity(activity);
                }
            }, FINISH_DELAY_MS);
        } else {
            finishIfNotFinishing(activity);
        }
    }

    /**
     * 登录成功之后再进行界面跳转
     *
     * @param activity     activity
     * @param intent       intent
     * @param requestedCode requestedCode
     */
    public static void startActivityOnLoginComplete(Activity activity, Intent intent, int requestedCode) {
        LogX.i(TAG, "Enter onLoginedComplete", true);
        // Passes isFinish=true, so the current screen closes once the next one has been started.
        startActivityForResultOrDelayed(activity, intent, requestedCode, true);
    }

    /**
     * 起新的Activity获取结果，根据isFinish决定是否finish当前页面
     *
     * @param activity      activity
     * @param intent        intent
     * @param requestedCode requestedCode
     * @param isFinish      isFinish
     */
    public static void startActivityForResultOrDelayed(Activity activity, Intent intent, int requestedCode,
                                                       boolean isFinish) {
        LogX.i(TAG, "Enter onLoginedComplete,isFinish:" + isFinish, true);
        // Only the activity is checked for null; intent and requestedCode are passed on as given.
        if (activity == null) {
            return;
        }
        // The immediate path runs only when the screen is neither an expanded column screen nor
        // foldable; any other case takes the delayed path. In both paths the new activity is
        // started before the current one finishes.
        if (!PadUtil.isColumnScreenExpand(activity)
                && !PadUtil.getScreenIsFoldable()) {
            activity.startActivityForResult(intent, requestedCode);
            if (!activity.isFinishing() && isFinish) {
                activity.finish();
            }
        } else {
            LogX.i(TAG, "Enter isColumnScreenExpand", true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the delay, start and finish run together in the same order as the
                    // immediate path.
                    activity.startActivityForResult(intent, requestedCode);
                    if (!activity.isFinishing() && isFinish) {
                        activity.finish();
                    }
                }
            }, FINISH_DELAY_MS);
        }
    }

    /**
     * 隐私政策link
     *
     * @param activity       activity
     * @param textView       textView
     * @param contentText    contentText
     * @param policyFileType policyType
     * @param siteId         siteId
     * @param countryCode    countryCode
     */
    public static void setAgreementLinkSpan(final Activity activity, HwTextView textView,
                                            String contentText, final String policyFileType,
                                            final int siteId, final String countryCode) {
        // onClick reads the captured arguments when the user taps, so the fallbacks below are
        // resolved at click time, not when the span is set.
        ClickSpan clickableSpan = new ClickSpan(activity) {
            @Override
            public void onClick(View widget) {
                if (activity == null) {
                    return;
                }
                int sitId = siteId;
                // A siteId of 0 means use the global site id; setAgreementLinkSpanDefault passes
                // 0, so every default link takes this branch.
                if (sitId == 0) {
                    sitId = BaseUtil.getGlobalSiteId(activity);
                }
                String countryCodes = countryCode;
                // A null or empty countryCode falls back to the country code held by the
                // AgreementMemCache instance built on the application context.
                if (TextUtils.isEmpty(countryCodes)) {
                    countryCodes = AgreementMemCache.getInstance(activity.getApplicationContext())
                            .getCountryCode();
                }
                Intent intent = IntentFactory.getPrivacyPolicyIntent(policyFileType, sitId,
                        countryCodes);
                // Base20Activity screens open the intent through startActivityInView; any other
                // activity uses startActivityForResult. Both use request code 12911.
                if (activity instanceof Base20Activity) {
                    ((Base20Activity) activity).startActivityInView(12911, intent);
                } else {
                    activity.startActivityForResult(intent, 12911);
                }
            }
        };
        // Attaches the span to contentText in textView; nothing opens until the linked text is
        // tapped.
        DialogHelper2.setClickableSpan(textView, contentText, clickableSpan, false);
    }

    /**
     * 隐私政策link 使用默认参数
     *
     * @param activity       activity
     * @param textView       textView
     * @param contentText    contentText
     * @param policyFileType policyType
     */
    public static void setAgreementLinkSpanDefault(final Activity activity, HwTextView textView,
                                                   String contentText, final String policyFileType) {
        // Passing 0 and "" makes onClick use the global site id and the cached country code.
        setAgreementLinkSpan(activity, textView, contentText, policyFileType,
                0, "");
    }


    /**
     * 设置跳转注册页面的点击链接
     *
     * @param activity activity
     * @param textView textView
     * @param text     text
     * @param intent   intent
     */
    public static void setRegisterLinkSpan(final Base20Activity activity, HwTextView textView,
                                           String text, final Intent intent) {
        ClickSpan dynamicInvokeSpan = new ClickSpan(activity) {

            @Override
            public boolean isBold() {
                return false;
            }

            @Override
            public void onClick(View widget) {
                if (activity == null) {
                    return;
                }
                // Taps that ClickUtils reports as a double click within 700 ms are ignored, so the
                // register screen is not opened twice and no report is sent.
                if (ClickUtils.isDoubleClick(700L)) {
                    LogX.i(TAG, "register form unit login isDoubleClick", true);
                    return;
                }
                // The request code is the ordinal of RequestCode_SMS_Login, so reordering that
                // enum's constants changes the value.
                int requestCode = HnAccountConstants.RequestActivity.RequestCode_SMS_Login.ordinal();
                activity.startActivityInView(requestCode, intent);
                // The click is reported only after the screen has been started.
                activity.startReport("HNID_CLICK_REGISTER_BUTTON_FROM_UNIT_LOGIN");
            }

        };
        DialogHelper2.setClickableSpan(textView, text, dynamicInvokeSpan, false);
    }

    /**
     * 跳轉到系統桌面
     *
     * @param activity activity
     */
    public static void navigateToHome(Activity activity) {
        LogX.i(TAG, "Enter toHome", true);
        if (activity == null || activity.isFinishing()) {
            // Logs which of the two conditions stopped the call.
            String logInfo = activity == null ? "activity：==null " : "activity.isFinishing()";
            LogX.i(TAG, logInfo, true);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // ACTION_MAIN with CATEGORY_HOME and FLAG_ACTIVITY_NEW_TASK opens the launcher in its own
        // task; the current activity is not finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(intent);
    }
}
