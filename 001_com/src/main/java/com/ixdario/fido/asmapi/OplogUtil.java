package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * The operation log of an auto-read verification code (op "201"), as the SMS login screen keeps it: an item is
 * made only while reading the code from SMS is on, and recorded once with the result ("0" read, "1" not read,
 * or the error code of a failed request).
 */
public final class OplogUtil {
    private OplogUtil() {
    }

    /**
     * The item for one code request to account (spaces and the display formatting dropped); null when the
     * account is empty or the code is not read from SMS.
     */
    public static OpLogItem createAuthCodeOplog(String account, boolean isAutoReadAuthCode, String tag) {
        LogX.i(tag, "initAuthCodeOplog()", true);
        if (TextUtils.isEmpty(account) || !isAutoReadAuthCode) {
            return null;
        }
        String userAccount = StringUtil.formatAccountDisplayName(account, true);
        if (userAccount.contains(" ")) {
            userAccount = userAccount.replace(" ", "");
        }
        OpLogItem item = new OpLogItem(ApplicationContext.getInstance().getContext(), "201");
        item.setUserAccount(userAccount);
        return item;
    }

    public static void reportAuthCodeOplog(OpLogItem item, String result, boolean isAutoReadAuthCode, String tag) {
        LogX.i(tag, "reportAuthCodeOplog() errorcode:" + result, true);
        if (item == null || !isAutoReadAuthCode) {
            return;
        }
        item.setRspTime(BaseUtil.getTimeString());
        item.setError(result);
        OpLogUtil.recordOpLog(item, ApplicationContext.getInstance().getContext());
    }

    /**
     * A failed code request: recorded with the server's error code (nothing to record without one).
     */
    public static void reportAuthCodeOplog(OpLogItem item, ErrorStatus error, boolean isAutoReadAuthCode,
            String tag) {
        if (error == null) {
            LogX.i(tag, "reportAuthCodeOplog() no error status", true);
            return;
        }
        reportAuthCodeOplog(item, String.valueOf(error.getErrorCode()), isAutoReadAuthCode, tag);
    }
}
