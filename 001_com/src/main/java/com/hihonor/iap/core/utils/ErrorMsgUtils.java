/*
 * Turns failures into string error codes for callers. getErrorMsg maps a Throwable's type to a
 * fixed numeric code written as a decimal string, falling back to the throwable's own message.
 * netWorkErrorMsg maps a request's event type to a code, falling back to a fixed text. Both are
 * stateless static lookups.
 */
package com.hihonor.iap.core.utils;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.IapRequest;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class ErrorMsgUtils {
  private static final String TAG = "ErrorMsg";

  /**
   * get error message
   *
   * @return error
   */
  @Nullable
  public static String getErrorMsg(Throwable throwable) {
    String msgError;
    // Order matters because several tested types are subclasses of later ones. For example,
    // ConnectException is also a SocketException and an IOException, but this first branch catches
    // it and gives "8010919". Each specific type must stay above its parent, or it would get the
    // parent's code.
    if (throwable instanceof ConnectException) {
      msgError = String.valueOf(8010919);
    } else if (throwable instanceof ConnectTimeoutException) {
      msgError = String.valueOf(8010920);
    } else if (throwable instanceof NetworkErrorException) {
      msgError = String.valueOf(8010921);
    } else if (throwable instanceof UnknownHostException) {
      msgError = String.valueOf(8010922);
    } else if (throwable instanceof SocketException) {
      msgError = String.valueOf(8010926);
    } else if (throwable instanceof SocketTimeoutException) {
      msgError = String.valueOf(8010927);
    } else if (throwable instanceof InterruptedIOException) {
      msgError = String.valueOf(8010928);
    } else if (throwable instanceof IOException) {
      msgError = String.valueOf(8010929);
    } else if (throwable instanceof TimeoutException) {
      msgError = String.valueOf(8010930);
    } else if (throwable instanceof SQLException) {
      msgError = String.valueOf(8010931);
    } else if (throwable instanceof NullPointerException) {
      msgError = String.valueOf(8010932);
    } else {
      // Reached for any unlisted type, and the message may be null, hence @Nullable. The throwable
      // must be non-null: null fails every instanceof test and getMessage would then throw.
      msgError = throwable.getMessage();
    }
    IapLogUtils.printlnDebug(TAG, "getErrorMsg is : " + msgError);
    return msgError;
  }

  /**
   * network Error Msg
   *
   * @param request     request
   * @return msg
   */
  @NonNull
  public static String netWorkErrorMsg(IapRequest request) {
    // Compares the event type exactly against each known event name and returns the first match;
    // for example, "msg_consume_product" returns "801095". request and its message must be
    // non-null, though a null event type is tolerated by TextUtils.equals.
    if (TextUtils.equals(request.message.getEventType(), "msg_create_product_order_intent")) {
      return String.valueOf(801093);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_create_product_order_with_price_intent")) {
      return String.valueOf(801094);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_consume_product")) {
      return String.valueOf(801095);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_check_env_ready")) {
      return String.valueOf(801096);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_get_product_info")) {
      return String.valueOf(801097);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_get_owned_purchased")) {
      return String.valueOf(801098);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_get_owned_purchase_record")) {
      return String.valueOf(801099);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_cancel_subscription_product")) {
      return String.valueOf(8010924);
    } else if (TextUtils.equals(request.message.getEventType(),
      "msg_create_purchase_intent_direct")) {
      return String.valueOf(8010925);
    }
    // Any unknown or null event type gets this fixed text instead of a numeric code.
    return "response with empty body!";
  }

}
