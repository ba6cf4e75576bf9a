/*
 * Builds ApiException instances and user-facing messages for error codes. A non-null message
 * passes through processErrMsg, which for certain account codes reports to analytics and swaps in
 * a localized string from the application context. Without a message, err2Msg's fixed names are
 * used. handleStExpired shows toasts on the common executor, and processParamsError throws in
 * debug builds or logs and returns null otherwise.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.ExecutorHolder2;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

@Keep
public class ErrorUtils {

  public static ApiException generateApiException(int errorCode, String errorMsg) {
    // Only null routes to the code-only overload. An empty string still goes through
    // processErrMsg.
    if (errorMsg == null) {
      return generateApiException(errorCode);
    }
    String msg = processErrMsg(errorCode, errorMsg);
    return new ApiException(errorCode, msg);
  }

  public static ApiException generateApiException(int errorCode) {
    return new ApiException(errorCode, err2Msg(errorCode));
  }

  public static void handleStExpired(int errCode, String errMsg) {
    Context context = AppContextHolder2.getInstance().getContext();
    // 2005 and 2008 show the expired toast and 2009 shows the cancelled toast. 2006 gets no toast
    // here, although processErrMsg treats it as expired. The context is fetched on the caller's
    // thread and captured by each lambda.
    if (errCode == 2005 || errCode
      == 2008) {
      ExecutorHolder2.getCommonExecutor().execute(() -> ToastUtils.showLong(context,
        context.getString(R.string.account_expired)));
    } else if (errCode == 2009) {
      ExecutorHolder2.getCommonExecutor().execute(() -> ToastUtils.showLong(context,
        context.getString(R.string.account_cancelled)));
    }
  }

  public static String processErrMsg(int errCode, String errMsg) {
    Context context = AppContextHolder2.getInstance().getContext();
    // For 2005, 2006, 2008 and 2009, the original message is reported to analytics before being
    // replaced by the localized text. Other codes return errMsg unchanged; for example,
    // processErrMsg(2006, "x") reports "x" and then returns the account_expired string.
    switch (errCode) {
      case 2005:
      case 2006:
      case 2008:
        HiAnayticsUtils.reportStExpired("all", "sdk", errCode, errMsg);
        errMsg = context.getString(R.string.account_expired);
        break;
      case 2009:
        HiAnayticsUtils.reportStExpired("all", "sdk", errCode, errMsg);
        errMsg = context.getString(R.string.account_cancelled);
        break;
      default:
        break;
    }
    return errMsg;
  }

  /**
   * The type parameter lets callers return this from any method with a reference return type. In
   * debug builds it throws; otherwise it logs and returns null.
   */
  public static <T> T processParamsError(String tag, String message) {
    if (IapServiceManagerUtils.getIAPContext().isDebug()) {
      throw new IllegalArgumentException(message);
    }
    IapLogUtils.printlnError(tag, message);
    return null;
  }

  public static String err2Msg(int errorCode) {
    String data = "";
    // Codes not listed leave data as "". So generateApiException with an unknown code and no
    // message builds an exception with an empty message.
    switch (errorCode) {
      case 500:
        data = "NETWORK_ERROR";
        break;
      case 80002:
        data = "HNID_NOT_ACTIVATED";
        break;
      case 80003:
        data = "HNID_NOT_INSTALLED";
        break;
      case 80004:
        data = "HNID_TOO_OLD";
        break;
      case 80005:
        data = "HNID_NOT_LOGIN";
        break;
      case 80006:
        data = "ERROR_API_RESP";
        break;
      case 80007:
        data = "IAP_SDK_TOO_OLD";
        break;
      case 80109:
        data = "ERROR_INTERNAL_ERROR";
        break;
      case 80101:
        data = "ERROR_BIND_SERVICE";
        break;
      case 80102:
        data = "ERROR_SERVICE_DISCONNECTED";
        break;
      case 80103:
        data = "ERROR_SERVICE_TIME_OUT";
        break;
      case 80104:
        data = "ERROR_SERVICE_ARGUMENTS_INVALID";
        break;
      case 80105:
        data = "ERROR_SERVICE_BINDING";
        break;
      case 80106:
        data = "ERROR_SERVICE_INVALID";
        break;
      default:
        break;
    }
    return data;
  }
}
