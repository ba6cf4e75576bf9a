/*
 * Starts three kinds of account requests for the logged-in user from an activity, and routes each
 * reply to a UserInfoRequestCallback built around the caller's BundleHandler2. Each sender looks
 * up the logged-in account and returns, with only a log line, when there is none. Every request
 * carries a Bundle with the caller's action type under request_key_type and a fixed
 * request_key_value of 104, 102 or 103, which lets one handler tell the replies apart. Two of the
 * senders can show the shared progress dialog before the request goes out.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;

public class SocialUtil {
    private static final String TAG = "SocialUtil";

    public static final char[] emojiChars = new char[]{0x00A9, 0x00AE, 0x203C, 0x2049, 0x20E3, 0x2122, 0x2139, 0x2194,
            0x2195, 0x2196, 0x2197, 0x2198, 0x2199, 0x21A9, 0x21AA, 0x231A, 0x231B, 0x2328, 0x23CF, 0x23E9, 0x23EA,
            0x23EB, 0x23EC, 0x23ED, 0x23EE, 0x23EF, 0x23F0, 0x23F1, 0x23F2, 0x23F3, 0x23F8, 0x23F9, 0x23FA, 0x24C2,
            0x25AA, 0x25AB, 0x25B6, 0x25C0, 0x25FB, 0x25FC, 0x25FD, 0x25FE, 0x2600, 0x2601, 0x2602, 0x2603, 0x2604,
            0x260E, 0x2611, 0x2614, 0x2615, 0x2618, 0x261D, 0x2620, 0x2622, 0x2623, 0x2626, 0x262A, 0x262E, 0x262F,
            0x2638, 0x2639, 0x263A, 0x2640, 0x2642, 0x2648, 0x2649, 0x264A, 0x264B, 0x264C, 0x264D, 0x264E, 0x264F,
            0x2650, 0x2651, 0x2652, 0x2653, 0x265F, 0x2660, 0x2663, 0x2665, 0x2666, 0x2668, 0x267B, 0x267E, 0x267F,
            0x2692, 0x2693, 0x2694, 0x2695, 0x2696, 0x2697, 0x2699, 0x269B, 0x269C, 0x26A0, 0x26A1, 0x26AA, 0x26AB,
            0x26B0, 0x26B1, 0x26BD, 0x26BE, 0x26C4, 0x26C5, 0x26C8, 0x26CE, 0x26CF, 0x26D1, 0x26D3, 0x26D4, 0x26E9,
            0x26EA, 0x26F0, 0x26F1, 0x26F2, 0x26F3, 0x26F4, 0x26F5, 0x26F7, 0x26F8, 0x26F9, 0x26FA, 0x26FD, 0x2702,
            0x2705, 0x2708, 0x2709, 0x270A, 0x270B, 0x270C, 0x270D, 0x270F, 0x2712, 0x2714, 0x2716, 0x271D, 0x2721,
            0x2728, 0x2733, 0x2734, 0x2744, 0x2747, 0x274C, 0x274E, 0x2753, 0x2754, 0x2755, 0x2757, 0x2763, 0x2764,
            0x2795, 0x2796, 0x2797, 0x27A1, 0x27B0, 0x27BF, 0x2934, 0x2935, 0x2B05, 0x2B06, 0x2B07, 0x2B1B, 0x2B1C,
            0x2B50, 0x2B55, 0x3030, 0x303D, 0x3297, 0x3299, 0xFE0F};

    /**
     * send get user info request
     *
     * @param activity    activity
     * @param handler     handler
     * @param requestType requestType
     */
    public static void sendGetUserInfoRequest(Activity activity, BundleHandler2 handler, int requestType, String clickId, boolean isNeedShowProgressbar) {
        // Returns on a missing or finishing activity before touching the account or the dialog, so
        // nothing is shown for a screen that is going away.
        if (activity == null || activity.isFinishing()) {
            LogX.i(TAG, "sendGetUserInfoRequest activity is null or finish", true);
            return;
        }

        HnAccount account = AccountTools.getLoginHnAccount(activity);
        if (account == null) {
            LogX.w(TAG, "account is null error", true);
            return;
        }
        String userId = account.getUserIdByAccount();

        // The dialog comes from the SessionManager2 singleton and is shown before the use case
        // starts.
        if (isNeedShowProgressbar) {
            SessionManager2 manager = SessionManager2.getInstance();
            manager.setEnabled(false);
            manager.showProgressDialog(activity, null);
            manager.setEnabled(false);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("request_key_type", requestType);
        bundle.putInt("request_key_value", 104);

        // Unlike the other two senders, this one runs through a UseCaseHandler on the shared
        // UseCaseThreadPoolScheduler instead of RequestAgent, with the callback wrapped in
        // RequestUseCaseCallback.
        GetUserInfo.RequestValues requestValue = new GetUserInfo.RequestValues(userId, clickId, 3);
        UserInfoRequestCallback requestCallback = new UserInfoRequestCallback(activity, handler, bundle);

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new GetUserInfo(), requestValue, new RequestUseCaseCallback(requestCallback));
    }

    /**
     * send get tgc or other request
     *
     * @param activity    activity
     * @param handler     handler
     * @param userInfo    userInfo
     * @param actionCode  actionCode
     * @param showProcess showProcess
     */
    public static void sendTgcRequest(Activity activity, BundleHandler2 handler, UserInfo userInfo, int actionCode, boolean showProcess) {
        if (activity == null || activity.isFinishing()) {
            LogX.w(TAG, "sendTgcRequest activity is null or finish", true);
            return;
        }

        HnAccount account = AccountTools.getLoginHnAccount(activity);
        if (account == null) {
            LogX.w(TAG, "account is null error", true);
            return;
        }
        // Reads the stored auth token for the account. When it is empty, the method ends with no
        // request, no dialog and no log line.
        String st = HnAccountManagerBuilder.getInstance(activity).getAuthToken(activity, account.getAccountName(),
                HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        if (!TextUtils.isEmpty(st)) {
            if (showProcess) {
                SessionManager2 manager = SessionManager2.getInstance();
                manager.setEnabled(false);
                manager.showProgressDialog(activity, null);
            }
            int siteID = BaseUtil.getGlobalSiteId(activity);
            // The request is built from that token and the global site ID. The UserInfo travels in
            // the bundle as a parcelable, so the reply handler gets it back.
            ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(activity, null, st, siteID, null);
            Bundle bundle = new Bundle();
            bundle.putInt("request_key_type", actionCode);
            bundle.putParcelable("userinfo", userInfo);
            bundle.putInt("request_key_value", 102);
            RequestAgent.get(activity).addTask(new RequestTask.Builder(activity, request,
                    new UserInfoRequestCallback(activity, handler, bundle)).build());
        }
    }

    /**
     * send personal infomation request
     *
     * @param activity   activity
     * @param handler    handler
     * @param userInfo   userInfo
     * @param actionCode actionCode
     */
    public static void sendUserInfoRequest(Activity activity, BundleHandler2 handler, UserInfo userInfo, int actionCode) {
        // Unlike the other senders, this one does not check the activity's state and never shows a
        // progress dialog; it only needs a logged-in account.
        HnAccount account = AccountTools.getLoginHnAccount(activity);
        if (account == null) {
            LogX.w(TAG, "account is null error", true);
            return;
        }
        String userId = account.getUserIdByAccount();

        Bundle bundle = new Bundle();
        bundle.putInt("request_key_type", actionCode);
        bundle.putInt("request_key_value", 103);
        // Here the caller's UserInfo goes into the request itself, not into the bundle.
        UserInfoRequest request = new UserInfoRequest(userId, userInfo, null);
        RequestAgent.get(activity).addTask(new RequestTask.Builder(activity, request,
                new UserInfoRequestCallback(activity, handler, bundle)).build());
    }

}
