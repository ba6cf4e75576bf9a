/*
 * Runs the cashier screen's payment-method list, coupon row, agreement text and pay button, and
 * writes every choice into the activity's shared sdkPayRequest and
 * cashierViewModel.channelProfile. initViews copies the order snapshot into the request.
 * setCardData then builds cardInfoList: saved tokens come first, newest channel first, followed by
 * cardCount appended TOUCHNGO and add entries. Item clicks and startPay set the profile and token
 * flags, then post message 10020 through Hook.sendMessageToIap, call payBill, or first run 3DS
 * session setup with a ten-second 10033 timeout. Three Handlers drive status polling and that
 * timeout, and onDestroy clears their queues.
 */
package com.hihonor.it.ips.cashier.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solretix.cardinalmobilesdk.models.CardinalActionCode;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;
import com.ixdario.fido.asmapi.DisplayConfig;
import com.ixdario.fido.asmapi.RsaUtils;
import com.ixdario.fido.asmapi.ResultCallback4;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.NetworkUtil4;
import com.ixdario.fido.asmapi.CardinalManager;
import com.ixdario.fido.asmapi.ClickGuard;
import com.ixdario.fido.asmapi.NativePayApi;
import com.ixdario.fido.asmapi.UiUtils;
import com.ixdario.fido.asmapi.PrivacyStatementSpan;
import com.ixdario.fido.asmapi.SpUtils;
import com.ixdario.fido.asmapi.CouponUnlockHolder;
import com.ixdario.fido.asmapi.JsonUtils;
import com.ixdario.fido.asmapi.CardinalSetupCallback;
import com.ixdario.fido.asmapi.WorldpayVerifyCallback;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.ixdario.fido.asmapi.UserAgreementSpan;
import com.ixdario.fido.asmapi.TimeCostUtils;
import com.ixdario.fido.asmapi.ScreenTypeUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.ClickSpanHelper;
import com.google.gson.Gson;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.api.databean.CashierDataResponse;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.it.ips.cashier.api.databean.CouponInfoBean;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.api.databean.SdkPayRequest;
import com.hihonor.it.ips.cashier.api.databean.ThreeDsInstance;
import com.hihonor.it.ips.cashier.api.databean.VerifyPayRequest;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.api.ui.CashierPayActivity;
import com.hihonor.it.ips.cashier.api.ui.view.CashierScrollView;
import com.hihonor.it.ips.cashier.api.ui.view.CustomTextView;
import com.hihonor.it.ips.cashier.api.utils.Point;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * 支付方式Fragment
 */
@NBSInstrumented
@SuppressLint("NotifyDataSetChanged")
public class PaymentsFragment extends BaseCashierFragment
        implements View.OnClickListener, ResultCallback4 {
    /**
     * 默认选中的优惠券位置
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * 3DS 组件
     */
    public final CardinalManager threeDsHelper = CardinalManager.getInstance();
    /**
     * 支付方式 列表
     */
    public List<CashierDataResponse.CardInfo> cardInfoList;
    /**
     * PayPal查询次数
     */
    public int payPalQueryCount = 0;
    /**
     * 查询订单状态task
     */
    public final TradeStatusQuery queryTask = new TradeStatusQuery();
    /**
     * 新增支付方式条目数量
     */
    public int cardCount = 0;
    /**
     * 是否首次绘制协议视图
     */
    public boolean isFirstDrawView = true;
    /**
     * 滚动区域
     */
    public CashierScrollView scrollView;
    /**
     * 支付按钮
     */
    public HwButton payButton;
    /**
     * 可收起的支付列表
     */
    public HwRecyclerView paymentToolsList;
    /**
     * 支付工具列表的适配器
     */
    public CashierCardAdapter paymentToolsAdapter;
    /**
     * 更多按钮
     */
    public HwColumnLinearLayout moreLayout;
    /**
     * 折叠按钮
     */
    public HwColumnLinearLayout lessLayout;
    /**
     * 支付展示列表
     */
    public HwColumnRelativeLayout paymentLayout;
    /**
     * 优惠券
     */
    public HwColumnRelativeLayout couponContainer;
    /**
     * 优惠券
     */
    public HwColumnLinearLayout couponLayout;
    /**
     * 优惠券状态
     */
    public HwTextView couponStateText;
    /**
     * 优惠券
     */
    public HwTextView couponText;
    /**
     * 优惠券图标
     */
    public HwImageView couponCheckIcon;
    /**
     * 支付协议
     */
    public CustomTextView agreementText;
    /**
     * 支付协议区域
     */
    public HwColumnRelativeLayout agreementLayout;
    /**
     * 优惠券加载页面
     */
    public HwColumnRelativeLayout couponLoadingLayout;
    /**
     * 3DS 会话Handler
     */
    public final Handler sessionHandler = new Handler(this::handleMessage);

    /**
     * 查询订单状态Handler
     */
    public final Handler queryOrderStatusHandler = new Handler(this::handleQueryMessage);

    /**
     * PayPal查询Handler
     */
    public final Handler payPalHandler = new Handler(this::handlePayPalQuery);

    /**
     * fragment构造函数
     */
    public PaymentsFragment() {
    }

    /**
     * Callback of queryOrderStatusHandler. The codes come from the listener installed in
     * startQueryTradeStatus: 10000 after "SUCC", 10008 after "CLOS", 10001 for any other status,
     * and 10099 for a null result or a failed query. arg1 carries the attempt count between
     * rounds. Returning false lets the Handler's own handleMessage run as well.
     */
    private boolean handleQueryMessage(Message msg) {
        int times = msg.arg1;
        switch (msg.what) {
            case 10000:
                payActivity.finishWithPaySuccess(payResponse,
                        payActivity.getBoundPayToken());
                break;
            case 10008:
                payActivity.hideLoading();
                payActivity.onPayWithTokenFail(null, null);
                break;
            case 10001:
            case 10099:
                LogUtils2.logDebugText("queryTradeStatusCount = " + times);
                // The count is raised before the limit test. A message arriving with arg1 = 18
                // queries again with 19. The next one arrives with 19, becomes 20 and ends
                // polling, so the last query sent carries 19.
                times++;
                if (times < 20) {
                    startQueryTradeStatus(times);
                } else {
                    // Once the limit is reached, only the loading indicator is dismissed. No
                    // success or failure callback is made from this branch.
                    payActivity.hideLoading();
                    LogUtils2.logDebugText("dismissLoading : 50");
                }
                break;
            default:
                LogUtils2.logDebugMessage("queryOrderStatusHandler default");
                break;
        }
        return false;
    }

    /**
     * Runs when the coupon error dialog from showCouponErrorDialog is confirmed. It routes to the
     * same list rework that a failed payment triggers.
     */
    private void handleCouponError(String desc) {
        showCouponErrorUi(desc);
    }

    /**
     * The null check makes this a no-op before onRootViewInflated has bound the views. It
     * re-enables the pay button that showCouponLoading put into its waiting state, so the two
     * calls must stay paired.
     */
    public void hideCouponLoading() {
        if (ValidationUtils.isEmpty(couponLoadingLayout)) {
            return;
        }
        couponLoadingLayout.setVisibility(View.GONE);
        payButton.setWaitingEnable(false, payActivity.getString(R.string.pay_now));
    }

    /**
     * Disables the pay button while coupons are still loading, so a payment cannot start with an
     * unsettled coupon choice.
     */
    private void showCouponLoading() {
        if (ValidationUtils.isEmpty(couponLoadingLayout)) {
            return;
        }
        couponLoadingLayout.setVisibility(View.VISIBLE);
        payButton.setWaitingEnable(true, payActivity.getString(R.string.pay_now));
    }

    /**
     * Orders two channel entries by the modify date of their first card. On equal dates the result
     * depends only on o1's channel: 1 if its first card has defaultFlag "1", otherwise -1. Because
     * loadCardTokens reverses the sorted list, a result of 1 puts o1's channel earlier on screen.
     * The list for o1's key is never empty, because loadCardTokens only adds a channel whose list
     * has a first card.
     */
    private int compareCardTokens(CashierDataResponse.CardToken cardTokens, Map.Entry<String, Date> o1,
            Map.Entry<String, Date> o2) {
        int dateComparison = o1.getValue().compareTo(o2.getValue());
        List<CashierDataResponse.CardInfo> cardInfoList =
                getCardInfosByChannel(cardTokens, o1.getKey());
        if (dateComparison == 0) {
            return TextUtils.equals("1", cardInfoList.get(0).getDefaultFlag()) ? 1 : -1;
        }
        return dateComparison;
    }

    /**
     * Appends the saved cards of the channel code lists ADYEN, WORLDPAY and PayPal to the field
     * cardInfoList, which must already be non-null. Each channel is dated by its first card's
     * modifyDate in the pattern yyyy-MM-dd HH:mm:ss. The TreeMap keeps one entry per channel code,
     * and each channel's cards are added as one block. For example, if the first ADYEN card was
     * modified later than the first WORLDPAY card, every ADYEN card comes before every WORLDPAY
     * card.
     */
    public final void loadCardTokens(CashierDataResponse.CardToken cardTokens) {
        if (cardTokens == null) {
            LogUtils2.logDebugChunks("cardTokens is null");
            return;
        }
        Date date;
        List<CashierDataResponse.CardInfo> cashierDataADYEN;
        Map<String, Date> tokenChannelMap = null;
        try {
            Map<String, Date> channelDateMap = new TreeMap<String, Date>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (cardTokens.getADYEN() != null && !cardTokens.getADYEN().isEmpty()) {
                LogUtils2.logDebugText("ADYEN");
                cashierDataADYEN = cardTokens.getADYEN();
                // A null first card abandons every channel, including those already read. An
                // empty list is skipped like a missing one.
                if (cashierDataADYEN.get(0) == null) {
                    return;
                }
                date = format.parse(cashierDataADYEN.get(0).getModifyDate());
                channelDateMap.put(cashierDataADYEN.get(0).getChannelCode(), date);
            }
            if (cardTokens.getWORLDPAY() != null && !cardTokens.getWORLDPAY().isEmpty()) {
                LogUtils2.logDebugText("WORLDPAY");
                List<CashierDataResponse.CardInfo> cashierDataWORLDPAY = cardTokens.getWORLDPAY();
                if (cashierDataWORLDPAY.get(0) == null) {
                    return;
                }
                date = format.parse(cashierDataWORLDPAY.get(0).getModifyDate());
                channelDateMap.put(cashierDataWORLDPAY.get(0).getChannelCode(), date);
            }
            if (cardTokens.getPayPal() != null && !cardTokens.getPayPal().isEmpty()) {
                LogUtils2.logDebugText("PayPal");
                List<CashierDataResponse.CardInfo> cashierDataPayPal = cardTokens.getPayPal();
                if (cashierDataPayPal.get(0) == null) {
                    return;
                }
                date = format.parse(cashierDataPayPal.get(0).getModifyDate());
                channelDateMap.put(cashierDataPayPal.get(0).getChannelCode(), date);
            }
            tokenChannelMap = channelDateMap;
        } catch (ParseException e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }
        if (tokenChannelMap == null) {
            return;
        }
        List<Map.Entry<String, Date>> mapList = new ArrayList<Map.Entry<String, Date>>(
                tokenChannelMap.entrySet());
        // The sort is ascending by date and the reverse makes it newest first. The tie rule in
        // compareCardTokens is written with this reversal in mind.
        mapList.sort((o1, o2) -> compareCardTokens(cardTokens, o1, o2));
        Collections.reverse(mapList);
        for (Map.Entry<String, Date> mapping : mapList) {
            LogUtils2.logDebugText(mapping.getKey() + ":" + mapping.getValue());
            cardInfoList.addAll(getCardInfosByChannel(cardTokens, mapping.getKey()));
        }
    }

    /**
     * Fills the inherited queryStatusRequest from the activity's pay request and the given pay
     * response. startQueryTradeStatus and handlePayPalQuery serialize that object as it stands, so
     * this must run before either of them.
     */
    public final void fillTradeInfo(NativePayResponse payResponse) {
        SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
        queryStatusRequest.setMerchantNo(sdkPayRequest.getMerchantNo());
        queryStatusRequest.setRequestTime(sdkPayRequest.getRequestTime());
        queryStatusRequest.setProductType(sdkPayRequest.getProductCode());
        queryStatusRequest.setRegion(sdkPayRequest.getRegionCode());
        queryStatusRequest.setLan(sdkPayRequest.getLan());
        queryStatusRequest.setStatus("PRSU");
        queryStatusRequest.setCount("1");
        queryStatusRequest.setErrorBackUrl(sdkPayRequest.getErrorReturnUrl());
        queryStatusRequest.setTradeNo(payResponse.getTradeNo());
        queryStatusRequest.setSign(payResponse.getSign());
        queryStatusRequest.setBizOrderNo(payResponse.getBizOrderNo());
    }

    /**
     * Switches the request to paying with a saved token: the PayPal bind agreement and client
     * metadata are cleared, token pay is on, and saving and the hosted page are off. mPayTool is
     * read from the current channel profile, so setChannelProfile must already have run for the
     * chosen row.
     */
    public final void setTokenPayRequest(SdkPayRequest sdkPayRequest, String token) {
        sdkPayRequest.setNewBindAgreementForPaypal(null);
        sdkPayRequest.setChannelClientMetadataId(null);
        sdkPayRequest.setTokenId(token);
        sdkPayRequest.setEnableSaveToken(false);
        sdkPayRequest.setEnableTokenPay(true);
        sdkPayRequest.setEnableHppPay(false);
        payActivity.sdkPayRequest = sdkPayRequest;
        payActivity.mPayTool = payActivity.cashierViewModel.channelProfile.getBankCode();
        payActivity.mPayType = "token";
    }

    /**
     * Clears the coupon choice. The position becomes -1 and orderNo, the encrypted coupon payload
     * that payWithTouchNGo attaches, becomes null. The request's coupon info and the unlock
     * holder's coupon number are also cleared. The price returns to the page amount, the
     * struck-out original price is hidden, and the row shows the given text in the secondary
     * colour. Nothing changes if either the pay request or cashierData is null.
     */
    public final void chooseUnavailableCoupon(String unAvailableDesc) {
        LogUtils2.logDebugText("chooseUnAvailableCoupon unAvailableDesc = " + unAvailableDesc);
        if (payActivity.sdkPayRequest == null) {
            return;
        }
        if (cashierData == null) {
            return;
        }
        payActivity.mSelectCouponPosition = -1;
        payActivity.mIsUseCoupon = false;
        payActivity.isCouponFree = false;
        orderNo = null;
        payActivity.sdkPayRequest.setCouponInfo(null);
        CouponUnlockHolder.getInstance().request.setCouponNo(null);
        payActivity.setPriceAmount(cashierData.getPageAmountAndCurrencyShow());
        AmountFragment fragment = payActivity.amountFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
        } else {
            fragment.setOriginalPriceShow(false);
        }
        couponStateText.setText(unAvailableDesc);
        couponStateText.setTextColor(
                payActivity.getResources().getColor(
                        com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary));
    }

    /**
     * Starts the 3DS challenge using the "transactionId3DS" and "payload" entries of formDataMap.
     * The same map is handed to onThreeDsValidated, which also needs its "MD" entry. Only
     * exceptions thrown during this call are caught here; they are tracked as a component load
     * failure and the pay-with-token failure path follows.
     */
    public final void startThreeDsAuth(final LinkedHashMap<String, String> formDataMap) {
        try {
            threeDsHelper.startCca(formDataMap.get("transactionId3DS"),
                    formDataMap.get("payload"),
                    payActivity,
                    (context, validateResponse, serverJWT) -> onThreeDsValidated(formDataMap, context, validateResponse, serverJWT));
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
            CashierTracker.report3dsComponentLoadFail(payActivity.bizOrderNo,
                    "WORLDPAY", "card", "cashier", e.getMessage());
            payActivity.onPayWithTokenFail(e.getMessage(), "");
        }
    }

    /**
     * Tracks the challenge outcome first: a load report for SUCCESS, otherwise a load failure with
     * the action code. It then branches on the same code. SUCCESS with sign info sends a
     * VerifyPayRequest built from MD, the transaction id, the trade number stored under
     * "trade_num" and the response sign. This fragment is passed as the ResultCallback4, so
     * onResult and onCancel implement that contract. SUCCESS without sign info takes no further
     * step.
     */
    public final void onThreeDsValidated(LinkedHashMap<String, String> formDataMap, Context c, ValidateResponse validateResponse, String serverJwt) {
        LogUtils2.logDebugChunks(
                "threeDS cca_continue onValidated ActionCode：" + validateResponse.getActionCode()
                        + ", ErrorNumber:" + validateResponse.getErrorNumber()
                        + ", ErrorDescription:" + validateResponse.getErrorDescription());
        if (validateResponse.getActionCode().equals(CardinalActionCode.SUCCESS)) {
            CashierTracker.report3dsLoad(payActivity.bizOrderNo, "WORLDPAY", payActivity.mPayType,
                    "cashier");
        } else {
            CashierTracker.report3dsComponentLoadFail(payActivity.bizOrderNo,
                    "WORLDPAY",
                    payActivity.mPayType, "cashier",
                    String.valueOf(validateResponse.getActionCode()));
        }
        switch (validateResponse.getActionCode()) {
            case SUCCESS: {
                if (!ValidationUtils.isEmpty(payResponse.getSignInfo())) {
                    String tradeNum = (String) SpUtils.getValue(payActivity,
                            "trade_num");
                    LogUtils2.logDebugChunks("tradeNum = " + tradeNum);
                    VerifyPayRequest request = new VerifyPayRequest();
                    request.setMD(formDataMap.get("MD"));
                    request.setTransactionId(formDataMap.get("transactionId3DS"));
                    request.setPaymentNo(tradeNum);
                    request.setSign(payResponse.getSignInfo().getSign());
                    ThreeDsInstance.getInstance().initWorldpay3DS(JsonUtils.toJson(request),
                            this, new WorldpayVerifyCallback(this));
                    break;
                }
                LogUtils2.debugEnabled.booleanValue();
                break;
            }
            // NOACTION is handled like the failure group below: the SDK's error description and
            // number go to onPayWithTokenFail.
            case NOACTION:
                payActivity.onPayWithTokenFail(validateResponse.getErrorDescription(),
                        String.valueOf(validateResponse.getErrorNumber()));
                break;
            case FAILURE:
            case CANCEL:
            case ERROR:
            case TIMEOUT:
                payActivity.onPayWithTokenFail(validateResponse.getErrorDescription(),
                        String.valueOf(validateResponse.getErrorNumber()));
                break;
            default:
                break;
        }
    }

    /**
     * 优惠券选择回调
     *
     * @param isUseCoupon 是否使用优惠券
     * @param position 选中的优惠券位置
     */
    public final void chooseCouponCallBack(boolean isUseCoupon, int position) {
        LogUtils2.logDebugText("chooseCouponCallBack isUseCoupon = " + isUseCoupon);
        if (isUseCoupon) {
            chooseAvailableCoupon(position);
        } else {
            // The wording reflects whether anything could have been chosen: "not use" when some
            // coupon is available and the user declined, "not available" when none is.
            chooseUnavailableCoupon(payActivity.hasAvailableCoupon
                    ? payActivity.getResources().getString(R.string.tip_not_use)
                    : payActivity.getResources().getString(R.string.tip_not_available));
        }
    }

    /**
     * 支付方式条目点击处理
     *
     * @param view 点击的条目
     * @param position 条目位置
     * @param id 条目id
     * @return 是否已消费
     */
    public final boolean onPaymentToolItemClick(View view, int position, long id) {
        // Returns false on a fast double click before anything changes. Rows below size -
        // cardCount are saved tokens, and the rest are the appended TOUCHNGO and add entries. With
        // only appended rows, any click moves the check mark and selectedIndex. With saved tokens
        // present, only token rows and the TOUCHNGO row move them. For example, with 3 tokens plus
        // add_card and add_paypal (size 5, cardCount 2), positions 0 to 2 select, while 3 and 4
        // start an add flow and leave the check where it was.
        if (ClickGuard.isFastDoubleClick()) {
            return false;
        }
        payActivity.whichBtnEventClicked = "";
        CashierDataResponse.CardInfo info = cardInfoList.get(position);
        if (cardInfoList.size() == cardCount) {
            for (int index = 0; index < cardInfoList.size(); index++) {
                cardInfoList.get(index).setCheck(index == position);
            }
            payActivity.cashierViewModel.selectedIndex = position;
        } else {
            if (position < cardInfoList.size() - cardCount) {
                for (int index = 0; index < cardInfoList.size(); index++) {
                    cardInfoList.get(index).setCheck(index == position);
                }
                payActivity.cashierViewModel.selectedIndex = position;
            }
            if (TextUtils.equals("TOUCHNGO", info.getBankCode())) {
                for (int index = 0; index < cardInfoList.size(); index++) {
                    cardInfoList.get(index).setCheck(index == position);
                }
                payActivity.cashierViewModel.selectedIndex = position;
            }
        }

        // The profile follows the clicked row even when the check mark did not move. After tapping
        // add_card next to saved tokens, channelProfile describes the add_card row, and startPay
        // rebuilds it from selectedIndex later.
        setChannelProfile(cardInfoList.get(position));
        paymentToolsAdapter.notifyDataSetChanged();

        // Saved-token row: the same flags as setTokenPayRequest, plus the usingBindedCard marker
        // the activity reads.
        if (position < cardInfoList.size() - cardCount) {
            payActivity.usingBindedCard = true;
            SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
            sdkPayRequest.setNewBindAgreementForPaypal(null);
            sdkPayRequest.setChannelClientMetadataId(null);
            sdkPayRequest.setTokenId(info.getTokenId());
            sdkPayRequest.setEnableSaveToken(false);
            sdkPayRequest.setEnableTokenPay(true);
            sdkPayRequest.setEnableHppPay(false);
            payActivity.mPayTool = payActivity.cashierViewModel.channelProfile.getBankCode();
            payActivity.mPayType = "token";
            payActivity.sdkPayRequest = sdkPayRequest;
        } else if (TextUtils.equals("add_card", info.getCardType())) {
            payActivity.usingBindedCard = false;
            payActivity.isFirstPay = false;
            if (!isFirstAddNewBankCard()) {
                payActivity.showLoading();
                signAgreement();
                SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
                ChannelProfile channelProfile = payActivity.cashierViewModel.channelProfile;
                sdkPayRequest.setChannelCode(channelProfile.getChannelCode());
                sdkPayRequest.setBankCode(channelProfile.getBankCode());
                sdkPayRequest.setBankType(channelProfile.getBankType());
                sdkPayRequest.setTokenId(null);
                // When the coupon covers the whole amount, the card is paid on the hosted page
                // without saving a token. Otherwise the new card is saved as a token.
                if (payActivity.isCouponFree) {
                    sdkPayRequest.setEnableSaveToken(false);
                    sdkPayRequest.setEnableTokenPay(false);
                    sdkPayRequest.setEnableHppPay(true);
                } else {
                    sdkPayRequest.setEnableSaveToken(true);
                    sdkPayRequest.setEnableTokenPay(false);
                    sdkPayRequest.setEnableHppPay(false);
                }
                Message message = payActivity.makeIpsMessage(10020, false,
                        payActivity.usingBindedCard, payActivity, payActivity.authToken);
                LogUtils2.logDebugChunks("toAddNewCard sessionID = " + sdkPayRequest.getSessionId());
                // A WORLDPAY add with no 3DS session id first runs session setup and arms a
                // 10-second 10033 timeout. onSetupCompleted sends the 10020 message itself if that
                // timeout is still pending, so the message built above is not sent from here.
                if ("WORLDPAY".equals(sdkPayRequest.getChannelCode())
                        && TextUtils.isEmpty(sdkPayRequest.getSessionId())) {
                    LogUtils2.logDebugChunks("isFirstAddNewBankCard worldpay");
                    initThreeDsSetup(cashierData.getServerJwt());
                    sessionHandler.sendEmptyMessageDelayed(10033, 10000L);
                } else {
                    payActivity.sdkPayRequest = sdkPayRequest;
                    LogUtils2.debugEnabled.booleanValue();
                    Hook.sendMessageToIap(message);
                }
                CashierTracker.reportCashierAddPayTool(payActivity.bizOrderNo,
                        payActivity.mPayTool,
                        "cashier");
            }
            // Set after both branches, so the marker is "AddBankCard" even when the list held no
            // saved tokens and nothing was started.
            payActivity.whichBtnEventClicked = "AddBankCard";
        } else if (TextUtils.equals("add_paypal", info.getCardType()) && !isFirstAddNewBankCard()) {
            payActivity.showLoading();
            addNewPayPal();
        } else if (TextUtils.equals("TOUCHNGO", info.getBankCode())) {
            // The TOUCHNGO request is prepared only if the row ended up checked, which the
            // selection rules above guarantee for a TOUCHNGO click.
            if (info.isCheck()) {
                setTouchNGoRequest();
            }
        }
        return false;
    }

    /**
     * 开启检查交易状态的task
     *
     * @param times 查询次数
     */
    public final void startQueryTradeStatus(final int times) {
        // Runs one status query. A fresh Message carries the attempt count to handleQueryMessage,
        // which calls back here for retries. queryTask keeps a single listener, so each call
        // replaces the previous one, and handlePayPalQuery reuses whichever listener was installed
        // here last.
        final Message msg = queryOrderStatusHandler.obtainMessage();
        msg.arg1 = times;
        queryTask.listener = new TradeStatusQuery.QueryResultListener() {
            @Override
            public final void onQueryFailed() {
                // Failures and null results are retried after 500 ms under code 10099, and they
                // count toward the same limit as an unfinished status.
                LogUtils2.debugEnabled.booleanValue();
                msg.what = 10099;
                queryOrderStatusHandler.sendMessageDelayed(msg, 500L);
            }

            /**
             * 查询订单状态 query
             *
             * @param response result对象
             */
            @Override
            public final void onQueryResult(QueryTradeStatusResponse response) {
                if (response == null) {
                    LogUtils2.logDebugText("query result is null");
                    msg.what = 10099;
                    queryOrderStatusHandler.sendMessageDelayed(msg, 500L);
                    return;
                }
                // Only "SUCC" and "CLOS" are final and sent at once; any other status is polled
                // again after 500 ms. At 500 ms per round, the 20-attempt limit in
                // handleQueryMessage caps polling at roughly ten seconds.
                if ("SUCC".equals(response.getTradeStatus())) {
                    LogUtils2.logDebugText("query success");
                    msg.what = 10000;
                    queryOrderStatusHandler.sendMessage(msg);
                } else if ("CLOS".equals(response.getTradeStatus())) {
                    LogUtils2.logDebugText("Order transaction closed");
                    msg.what = 10008;
                    queryOrderStatusHandler.sendMessage(msg);
                } else {
                    LogUtils2.logDebugText("query no success");
                    msg.what = 10001;
                    queryOrderStatusHandler.sendMessageDelayed(msg, 500L);
                }
            }
        };
        String jStr = JsonUtils.toJson(queryStatusRequest);
        queryTask.query(jStr);
        LogUtils2.logDebugText("start query");
    }

    /**
     * 初始化ddc
     *
     * @param serverJwt sessionID
     */
    public final void initThreeDsSetup(String serverJwt) {
        // Starts 3DS device-data collection with the server JWT. An empty JWT is tracked and the
        // method returns without a session id. Any 10033 timeout the caller armed then fires in
        // handleMessage. The logs record only the JWT's length.
        LogUtils2.logDebugText("ddcInit serverJwt length：" + (serverJwt == null ? 0 : serverJwt.length()));
        if (TextUtils.isEmpty(serverJwt)) {
            CashierTracker.report3dsDdcFail(payActivity.bizOrderNo, "card", "cashier",
                    "IPS10004");
            LogUtils2.logDebugChunks("ddcInit serverJwt is null");
            return;
        }
        try {
            threeDsHelper.setupSession(serverJwt, new CardinalSetupCallback() {
                @Override
                public final void onSetupCompleted(String consumerSessionId) {
                    LogUtils2.logDebugChunks(
                            "threeDS onSetupCompleted consumerSessionId：" + consumerSessionId);
                    // The session id is written into the shared request before any resume, so the
                    // startPay round triggered by 10031 takes the non-setup branch.
                    SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
                    sdkPayRequest.setSessionId(consumerSessionId);
                    payActivity.sdkPayRequest = sdkPayRequest;
                    CashierTracker.reportWorldpayDdcSuccess(payActivity.bizOrderNo, "cashier");
                    // hasQueried is set by the pay button and cleared on resume and in
                    // handleMessage. If the button started this setup, 10031 makes handleMessage
                    // run startPay again with the session now present.
                    if (hasQueried) {
                        if ("WORLDPAY".equals(sdkPayRequest.getChannelCode())) {
                            sessionHandler.sendEmptyMessage(10031);
                        }
                    } else if ("AddBankCard".equals(payActivity.whichBtnEventClicked)
                            && !isFirstAddNewBankCard() && sessionHandler.hasMessages(10033)
                            && "WORLDPAY".equals(sdkPayRequest.getChannelCode())) {
                        sessionHandler.removeMessages(10033);
                        Hook.sendMessageToIap(payActivity.makeIpsMessage(10020, false,
                                false, payActivity, payActivity.authToken));
                    }
                }

                @Override
                public final void onValidated(ValidateResponse validateResponse, String serverJwt) {
                    LogUtils2.logDebugChunks(
                            "threeDS onValidated ActionCode：" + validateResponse.getActionCode()
                                    + ", ErrorNumber:" + validateResponse.getErrorNumber()
                                    + ", ErrorDescription:" + validateResponse
                                    .getErrorDescription());
                    // A validation callback during setup is only tracked as a device-data failure.
                    // It changes no request or UI state.
                    if (!ValidationUtils.isEmpty(payActivity)) {
                        CashierTracker.report3dsDdcFail(payActivity.bizOrderNo, "card", "cashier",
                                String.valueOf(validateResponse.getErrorNumber()));
                    }
                }
            });
        } catch (Exception e) {
            // A setup exception is tracked but not surfaced. Callers that armed 10033 get the
            // timeout dialog about ten seconds later.
            e.toString();
            LogUtils2.debugEnabled.booleanValue();
            CashierTracker.report3dsDdcFail(payActivity.bizOrderNo, "card", "cashier",
                    e.getMessage());
        }
    }

    /**
     * Marks the currently selected coupon as risky and unavailable and moves it to the end of the
     * list. For example, [A, B, C] with position 0 becomes [B, C, A]. refreshCouponState then
     * recomputes availability and the default choice, and coupon info is requested again with code
     * 10005. The discount amount sent is the new first coupon's while any coupon is available, and
     * "0" otherwise. With no coupon list the coupon row is simply hidden.
     */
    public final void showCouponErrorUi(String desc) {
        LogUtils2.logDebugChunks("handleCouponErrorShow");
        List<CouponInfo> couponDtoList = payActivity.couponDtoList;
        int selectedPosition = payActivity.mSelectCouponPosition;
        if (couponDtoList != null && !couponDtoList.isEmpty()) {
            for (int index = 0; index < payActivity.couponDtoList.size(); index++) {
                // With mSelectCouponPosition at -1, nothing is moved, but the refresh, request and
                // toast below still run.
                if (index != selectedPosition) {
                    continue;
                }
                // modify item tag
                CouponInfo couponDto = couponDtoList.get(index);
                couponDto.setCouponRisk(true);
                couponDto.setAvailable(false);
                couponDto.setCouponSelected(false);
                couponDto.setUnAvailableDesc(desc);
                // modify coupon list
                couponDtoList.remove(index);
                couponDtoList.add(couponDtoList.size(), couponDto);
                break;
            }
            payActivity.couponDtoList = couponDtoList;
            refreshCouponState();
            if (payActivity.hasAvailableCoupon && !ValidationUtils.isEmpty(couponDtoList.get(0))) {
                payActivity.requestCouponInfo(payActivity.cashierData.getBizOrderNo(),
                        couponDtoList.get(0).getDiscountAmount().toPlainString(), 10005);
            } else {
                payActivity.requestCouponInfo(payActivity.cashierData.getBizOrderNo(), "0", 10005);
            }
            Toast.makeText(payActivity, payActivity.getString(
                    payActivity.hasAvailableCoupon ? R.string.ips_msg_change_coupon
                            : R.string.ips_msg_no_coupon), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtils2.debugEnabled.booleanValue();
        couponLayout.setVisibility(View.GONE);
    }

    /**
     * Callback of payPalHandler. Codes 10001 and 10099 query again, reusing queryStatusRequest as
     * filled by fillTradeInfo. payPalQueryCount lives in a field, so it persists between messages.
     * Attempts 1 to 9 query again, and the tenth ends with the pay failure path and resets the
     * count to 0.
     */
    public final boolean handlePayPalQuery(Message msg) {
        switch (msg.what) {
            case 10001:
            case 10099:
                payPalQueryCount++;
                if (payPalQueryCount < 10) {
                    LogUtils2.logDebugText("restart query order status");
                    String jStr = JsonUtils.toJson(queryStatusRequest);
                    queryTask.query(jStr);
                    LogUtils2.logDebugText("start query PayPal");
                    payActivity.showLoading();
                } else {
                    payActivity.hideLoading();
                    payPalQueryCount = 0;
                    LogUtils2.logDebugText("dismissLoading : 23");
                    payActivity.onPayWithTokenFail(null, null);
                }
                break;
            default:
                LogUtils2.logDebugMessage("mPayPalHandler default");
                break;
        }
        return false;
    }

    /**
     * Builds a new-PayPal request from the current channel profile, so the add_paypal row's
     * profile must already be set. The coupon-free rule matches add_card. The agreement is signed
     * only when saved tokens exist, because with none the pay button's onClick has already called
     * signAgreement. isFirstAdd is passed into the 10020 message, which is sent at once with no
     * 3DS step.
     */
    public final void addNewPayPal() {
        LogUtils2.logDebugText("addNewPayPal");
        payActivity.usingBindedCard = false;
        payActivity.bindPayPalAgreement("1");
        SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
        ChannelProfile channelProfile = payActivity.cashierViewModel.channelProfile;
        sdkPayRequest.setChannelCode(channelProfile.getChannelCode());
        sdkPayRequest.setBankCode(channelProfile.getBankCode());
        sdkPayRequest.setBankType(channelProfile.getBankType());
        sdkPayRequest.setTokenId(null);
        if (payActivity.isCouponFree) {
            sdkPayRequest.setEnableSaveToken(false);
            sdkPayRequest.setEnableTokenPay(false);
            sdkPayRequest.setEnableHppPay(true);
        } else {
            sdkPayRequest.setEnableSaveToken(true);
            sdkPayRequest.setEnableTokenPay(false);
            sdkPayRequest.setEnableHppPay(false);
        }
        boolean isFirstAdd = isFirstAddNewBankCard();
        if (!isFirstAdd) {
            signAgreement();
        }
        Message message = payActivity.makeIpsMessage(10020, isFirstAdd,
                false, payActivity, payActivity.authToken);
        LogUtils2.debugEnabled.booleanValue();
        payActivity.sdkPayRequest = sdkPayRequest;
        Hook.sendMessageToIap(message);
        payActivity.whichBtnEventClicked = "AddPayPal";
    }

    /**
     * 支付处理
     *
     * @param payData 绑卡返回的token等等
     */
    public final void payBill(String payData) {
        // Installs the failure handler on the activity's callback holder first, because the
        // no-network branch below calls it synchronously. Failures dismiss the pay waiting state
        // and are tracked. A network message opens a dialog. "CAS00CO001", "CNL150001" and
        // "CNL150002" rework the coupon list, "342005" opens the coupon error dialog, and any
        // other code uses the pay-with-token failure path.
        LogUtils2.logDebugText("payBill");
        payActivity.payCallbackHolder.callback = new CashierPayCallback(this, payData) {
            @Override
            public final void onPayFailure(String reasonCode, String reasonMsg) {
                LogUtils2.debugEnabled.booleanValue();
                LogUtils2.logDebugText("dismissLoading : 9");
                hidePayWaitingAsync();
                CashierTracker.reportCreateOrderFail(payActivity.bizOrderNo, "cashier",
                        payActivity.mPayTool, reasonCode);
                if (payActivity.getString(R.string.network_failed).equals(reasonMsg)) {
                    payActivity.showDialog(reasonMsg, null);
                } else {
                    switch (reasonCode) {
                        case "CAS00CO001":
                        case "CNL150001":
                        case "CNL150002":
                            com.hihonor.it.ips.cashier.common.utils.UiUtils.showToast(payActivity, payActivity.getResources().getString(
                                    R.string.ips_offer_changed), Toast.LENGTH_SHORT);
                            showCouponErrorUi(payActivity.getResources().getString(R.string.ips_msg_coupon_err));
                            break;
                        case "342005":
                            payActivity.showCouponErrorDialog(reasonMsg);
                            break;
                        default:
                            payActivity.onPayWithTokenFail(null, reasonCode);
                            break;
                    }
                }
            }
        };
        SdkPayRequest sdkpayRequest = payActivity.sdkPayRequest;
        if (sdkpayRequest != null) {
            // payData is overwritten before use: the channel code for WORLDPAY, otherwise the bank
            // code. The value given by the caller reaches only the CashierPayCallback constructor,
            // and this code becomes mPayTool and the tracked pay tool.
            if (TextUtils.equals("WORLDPAY", sdkpayRequest.getChannelCode())) {
                payData = sdkpayRequest.getChannelCode();
            } else {
                payData = sdkpayRequest.getBankCode();
            }
            payActivity.mPayTool = payData;
            PayCallbackHolder payHelper = payActivity.payCallbackHolder;
            if (!NetworkUtil4.isNetworkAvailable(payActivity)) {
                ((CashierPayCallback) payHelper.callback).onPayFailure("CAS00SE001",
                        payActivity.getString(R.string.network_failed));
            } else {
                String requestJson;
                try {
                    requestJson = JsonUtils.toJson(sdkpayRequest);
                } catch (Exception e) {
                    LogUtils2.logDebugText("PayBill json error :" + e.getMessage());
                    // A serialization failure still posts a request, with an empty JSON body.
                    requestJson = "";
                }
                RequestBody body = ClickSpanHelper.createJsonBody(requestJson);
                NativePayApi.INSTANCE.postPayRequest(body, new NativePayCallback(payHelper));
            }
            String bizOrderNo = payActivity.bizOrderNo;
            String payType = payActivity.mPayType;
            // Tracking runs whether or not the network was available. The add-new-pay-tool time
            // cost is attached only when mPayType is "card" and TimeCostUtils returns a non-empty
            // value.
            CashierTracker.payStartTime = System.currentTimeMillis();
            Point point = new Point();
            point.setAppId(CashierTracker.appId);
            point.setBizOrderNo(CashierTracker.maskSensitive(bizOrderNo));
            point.setSource("cashier");
            point.setPayTool(payData);
            point.setPayType(payType);
            point.setTimeCost(TimeCostUtils.getTimeCost(CashierTracker.pageStartTime));
            if (TextUtils.equals(payType, "card")) {
                String addTimeCost = TimeCostUtils.getTimeCost(CashierTracker.addPayToolTime);
                if (!addTimeCost.equals("")) {
                    point.setAddNewPayToolTimeCost(addTimeCost);
                }
            }
            CashierTracker.sendEvent("ips_cashier_page_pay", CashierTracker.toMap(point));
        } else {
            // With no pay request, nothing is posted; only a pay failure with "IPS10004" is
            // tracked.
            CashierTracker.reportCashierPayFail(payActivity.bizOrderNo, payActivity.mPayTool,
                    payActivity.mPayType, "IPS10004");
        }
    }

    /**
     * 点击事件
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void bindItemClickListener() {
        paymentToolsList.setOnItemClickListener(
                (view, position, id) -> onPaymentToolItemClick(view, position, id));
    }

    /**
     * The confirm action goes through handleCouponError into showCouponErrorUi, so the list is
     * reworked only after the user dismisses the dialog.
     */
    public final void showCouponErrorDialog(String desc) {
        LogUtils2.logDebugChunks("showCouponErrorDialog desc:" + desc);
        payActivity.showDialog(payActivity.getString(R.string.ips_msg_coupon_err),
                payActivity.getString(R.string.user_know),
                () -> handleCouponError(desc));
    }

    public final void hideCouponLoadingAsync() {
        // Callable from network callbacks, since the view work is posted to the UI thread.
        payActivity.runOnUiThread(this::hideCouponLoading);
    }

    public final void hidePayWaitingAsync() {
        if (payButton == null) {
            return;
        }
        // The null check runs on the calling thread, which prevents posting view work before views
        // are bound.
        payActivity.runOnUiThread(this::hidePayWaiting);
    }

    /**
     * Sets hasAvailableCoupon to true if any coupon is available. When restoring state, it
     * reapplies the saved choice and re-derives the channel profile from selectedIndex. On a fresh
     * screen it selects entry 0 whenever any entry is available. couponRiskParams go into the
     * request's device info only while a coupon is in use; otherwise device info is cleared.
     */
    public final void refreshCouponState() {
        LogUtils2.logDebugText("handleCashierShow");
        if (payActivity.couponDtoList == null) {
            LogUtils2.logDebugText("handleCashierShow mCouponDtoList is null");
            return;
        }
        boolean isAvailable = false;
        for (int index = 0; index < payActivity.couponDtoList.size(); index++) {
            if (payActivity.couponDtoList.get(index).isAvailable()) {
                isAvailable = true;
                break;
            }
        }
        payActivity.hasAvailableCoupon = isAvailable;
        if (payActivity.isRestoreInstanceState()) {
            if (payActivity.hasAvailableCoupon) {
                if (payActivity.mIsUseCoupon) {
                    chooseAvailableCoupon(payActivity.mSelectCouponPosition);
                    payActivity.setPriceAmount(cashierData.getDiscountedTradeAmount());
                    CouponChooseDialog couponChooseDialog = CouponChooseDialog.newInstance(null);
                    couponChooseDialog.mSelectCouponPosition = payActivity.mSelectCouponPosition;
                    payActivity.sdkPayRequest.setDeviceInfo(payActivity.couponRiskParams);
                } else {
                    chooseUnavailableCoupon(payActivity.getResources().getString(R.string.tip_not_use));
                    payActivity.sdkPayRequest.setDeviceInfo(null);
                    payActivity.mIsUseCoupon = false;
                    payActivity.mSelectCouponPosition = -1;
                }
            } else {
                chooseUnavailableCoupon(payActivity.getResources().getString(R.string.tip_not_available));
                payActivity.sdkPayRequest.setDeviceInfo(null);
                payActivity.mIsUseCoupon = false;
                payActivity.mSelectCouponPosition = -1;
            }
            if (!(ValidationUtils.isEmpty(cardInfoList) || ValidationUtils.isEmpty(payActivity))) {
                int i = payActivity.cashierViewModel.selectedIndex;
                setChannelProfile(cardInfoList.get(i));
            }
        } else {
            if (isAvailable) {
                LogUtils2.logDebugText("handleCashierShow mIsAvailableCoupon is true");
                payActivity.couponDtoList.get(DEFAULT_POSITION).setCouponSelected(true);
                payActivity.mIsUseCoupon = true;
                payActivity.mSelectCouponPosition = DEFAULT_POSITION;
                // isCouponFree holds when the trade amount is at most the discount and the coupon
                // type is 1 or 4. For example, trade amount "9.99" with a 10.00 discount of type 1
                // gives true, and add-card flows then use the hosted page without saving a token.
                // This is computed on this path only.
                float amount = Float.parseFloat(cashierData.getTradeAmount());
                float couponAmount = payActivity.couponDtoList.get(DEFAULT_POSITION).getDiscountAmount().floatValue();
                payActivity.isCouponFree = (amount <= couponAmount)
                        && (payActivity.couponDtoList.get(DEFAULT_POSITION).getCouponType() == 1
                        || payActivity.couponDtoList.get(DEFAULT_POSITION).getCouponType() == 4);
                chooseAvailableCoupon(DEFAULT_POSITION);
                payActivity.sdkPayRequest.setDeviceInfo(payActivity.couponRiskParams);
            } else {
                chooseUnavailableCoupon(payActivity.getResources().getString(R.string.tip_not_available));
                payActivity.sdkPayRequest.setDeviceInfo(null);
                payActivity.mIsUseCoupon = false;
                payActivity.mSelectCouponPosition = -1;
            }
        }
    }

    /**
     * While coupons have timed out on a fresh screen, only the loading state shows. Otherwise
     * loading is hidden. With no coupons the container loses its padding, both coupon views are
     * hidden and the page amount is shown. With coupons, the container gets vertical padding of
     * DisplayConfig's textSize.
     */
    public final void refreshCouponVisibility() {
        boolean isTimeOut =
                payActivity.couponTimeout && !payActivity.isRestoreInstanceState();
        if (isTimeOut) {
            showCouponLoadingAsync();
        } else {
            hideCouponLoadingAsync();
            List<CouponInfo> couponDtoList = payActivity.couponDtoList;
            if (couponDtoList == null || couponDtoList.isEmpty()) {
                couponContainer.setPadding(0, 0, 0, 0);
                couponLayout.setVisibility(View.GONE);
                couponContainer.setVisibility(View.GONE);
                payActivity.setPriceAmount(cashierData.getPageAmountAndCurrencyShow());
            } else {
                couponContainer.setPadding(0, DisplayConfig.getInstance().textSize, 0,
                        DisplayConfig.getInstance().textSize);
                couponLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏协议
     */
    public final void hideAgreement() {
        // Needs agreementText and payButton bound. agreementLayout is then used without its own
        // check, since all three are bound together in onRootViewInflated.
        if (agreementText != null && payButton != null) {
            agreementText.setVisibility(View.GONE);
            agreementLayout.setVisibility(View.GONE);
            payButton.setText(payActivity.getString(R.string.pay_now));
        }
    }

    /**
     * 展示协议
     */
    public final void showAgreement() {
        // Shows the agreement only when signing is enabled and the config has exactly 2 primary
        // texts (a template and the app name) and exactly 3 secondary texts. With any other shape
        // it returns and leaves the current visibility. When signing is off, or after
        // signAgreement has disabled it, the agreement is hidden and the button reads "pay now".
        boolean isSigningEnabled =
                payActivity.amsSignConfig != null && payActivity.amsSignConfig.enabled;
        if (isSigningEnabled) {
            if (agreementText == null || payButton == null || agreementLayout == null) {
                return;
            }
            ArrayList<CharSequence> primaryTexts = payActivity.amsSignConfig.primaryTexts;
            ArrayList<CharSequence> secondaryTexts = payActivity.amsSignConfig.secondaryTexts;
            if (primaryTexts == null || secondaryTexts == null || primaryTexts.size() != 2 || secondaryTexts.size() != 3) {
                return;
            }
            SpannableStringBuilder content = new SpannableStringBuilder();
            try {
                String srcText = primaryTexts.get(0).toString();
                String appName = primaryTexts.get(1).toString();
                Gson gson = ClickSpanHelper.gson;
                // 应用名称加粗显示
                int start = srcText.indexOf("%");
                int end = appName.length() + start;
                String title = srcText.replace("%1$s", appName);
                SpannableStringBuilder appNameSpan = new SpannableStringBuilder();
                appNameSpan.append(title);
                appNameSpan.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                content.append(appNameSpan);
                content.append(System.getProperty("line.separator"));
                UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
                PrivacyStatementSpan privacyStatementSpan = new PrivacyStatementSpan(this);
                content.append(ClickSpanHelper.buildSpannedText(secondaryTexts.get(0).toString(),
                        secondaryTexts.get(1).toString(),
                        secondaryTexts.get(2).toString(),
                        userAgreementSpan, privacyStatementSpan));
            } catch (Exception e) {
                // Any exception, including a template with no '%' giving start -1, nulls the
                // content. The views below are still shown with no text, and the button still
                // switches to "agree and pay".
                LogUtils2.logChunks(e.getMessage());
                content = null;
            }

            // A transparent highlight hides the tap flash, and LinkMovementMethod is required for
            // the user agreement and privacy spans to receive clicks.
            agreementText.setHighlightColor(ContextCompat.getColor(agreementText.getContext(),
                    android.R.color.transparent));
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(content);
            agreementText.setVisibility(View.VISIBLE);
            agreementLayout.setVisibility(View.VISIBLE);
            payButton.setText(payActivity.getString(R.string.ips_agree_and_pay));
        } else {
            hideAgreement();
        }
    }

    /**
     * 判断是否是第一次添加
     *
     * @return 结果
     */
    public final boolean isFirstAddNewBankCard() {
        // True when the list is null or holds only appended entries, that is, no saved token. For
        // example, 2 tokens plus one add row gives size 3 and cardCount 1, so the result is false.
        // startPay and the item-click handler choose their flows by this result.
        LogUtils2.logDebugText(
                "isFirstAddNewBankCard:" + (cardInfoList == null));
        if (cardInfoList != null) {
            LogUtils2.logDebugText("isFirstAddNewBankCard:"
                    + (cardInfoList.size() == cardCount));
        }
        LogUtils2.logDebugText(
                "isFirstAddNewBankCard:"
                        + (cardInfoList == null || cardInfoList.size() == cardCount));
        return cardInfoList == null || cardInfoList.size() == cardCount;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ips_fragment_payments;
    }

    @Override
    public final void onRootViewInflated(View root) {
        // Binds views and listeners only. The adapter is created here but attached in initViews,
        // once cashier data exists. Nested scrolling is disabled so the list does not take scroll
        // gestures from the outer CashierScrollView.
        LogUtils2.logDebugText("initComponent");
        scrollView = root.findViewById(R.id.ips_payment_scroll_view);
        payButton = root.findViewById(R.id.ips_btn_pay);
        paymentToolsList = root.findViewById(R.id.rv_payment_tools_list);
        moreLayout = root.findViewById(R.id.ll_more);
        lessLayout = root.findViewById(R.id.ll_less);
        paymentLayout = root.findViewById(R.id.ips_payment_layout);
        couponContainer = root.findViewById(R.id.card_coupon);
        couponLayout = root.findViewById(R.id.rl_coupon);
        couponLayout.setOnClickListener(this);
        couponLayout.setEnabled(true);
        couponStateText = root.findViewById(R.id.tv_coupon_state);
        couponText = root.findViewById(R.id.tv_coupon);
        couponCheckIcon = root.findViewById(R.id.iv_check_coupon);
        agreementText = root.findViewById(R.id.tv_agreement);
        agreementLayout = root.findViewById(R.id.ips_agreement);
        couponLoadingLayout = root.findViewById(R.id.couponAndPointsLoadingProgressBar);
        paymentToolsAdapter = new CashierCardAdapter(payActivity);
        LogUtils2.logDebugText("initRecyclerViewLayoutManager");
        LinearLayoutManager layoutManager = new NonScrollLayoutManager(payActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        paymentToolsList.setLayoutManager(layoutManager);
        paymentToolsList.setHasFixedSize(true);
        paymentToolsList.setNestedScrollingEnabled(false);
        bindItemClickListener();
        payButton.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        lessLayout.setOnClickListener(this);
        UiUtils.fitScreen(payActivity, scrollView);
        showAgreement();
    }

    /**
     * Undoes showPayWaiting: it re-enables the button, releases the back-press intercept and hides
     * the blur mask.
     */
    public final void hidePayWaiting() {
        if (payButton != null) {
            payButton.setWaitingEnable(false, payActivity.getString(R.string.pay_now));
            payActivity.backInterceptFlag = false;
            payActivity.blurMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * 3DS 验证失败处理
     */
    @Override
    public final void onResult(String resultCode, String resultMsg) {
        // A failed 3DS verification is tracked with its result code and ends in the pay-with-token
        // failure path.
        LogUtils2.debugEnabled.booleanValue();
        CashierTracker.report3dsVerifyFail(payActivity.bizOrderNo, "WORLDPAY",
                payActivity.mPayType, "cashier", resultCode);
        payActivity.onPayWithTokenFail(null, resultCode);
    }

    @Override
    public final void initData() {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void initViews() {
        // Returns early, leaving the screen unfilled, when the activity has no cashier data. The
        // rest runs in a fixed order. The snapshot goes into the pay request, creating it if
        // needed, and setCardData builds the list. Coupon visibility and state follow: they need
        // the request (device info) and, when restoring, the finished list (channel profile). The
        // agreement comes last.
        LogUtils2.logDebugText("initData");
        cashierData = payActivity.cashierData;
        if (cashierData == null) {
            return;
        }
        payActivity.cashierViewModel.cashierData = cashierData;
        LogUtils2.logDebugText("setSdkPayRequestData");
        if (payActivity.cashierDataSnapshot != null) {
            if (payActivity.sdkPayRequest == null) {
                payActivity.sdkPayRequest = new SdkPayRequest();
            }
            payActivity.sdkPayRequest.setBizOrderNo(payActivity.cashierDataSnapshot.getBizOrderNo());
            payActivity.sdkPayRequest.setBizOrderDate(
                    payActivity.cashierDataSnapshot.getBizOrderDate());
            payActivity.sdkPayRequest.setGoods(payActivity.cashierDataSnapshot.getGoods());
            payActivity.sdkPayRequest.setCustomerNo(
                    payActivity.cashierDataSnapshot.getCustomerNo());
            payActivity.sdkPayRequest.setSubject(payActivity.cashierDataSnapshot.getSubject());
            payActivity.sdkPayRequest.setCurrency(payActivity.cashierDataSnapshot.getCurrency());
            payActivity.sdkPayRequest.setTradeAmount(
                    payActivity.cashierDataSnapshot.getTradeAmount());
            payActivity.sdkPayRequest.setNotifyUrl(payActivity.cashierDataSnapshot.getNotifyUrl());
            payActivity.sdkPayRequest.setCharset(payActivity.cashierDataSnapshot.getCharset());
            payActivity.sdkPayRequest.setTradeDescription(
                    payActivity.cashierDataSnapshot.getTradeDescription());
            payActivity.sdkPayRequest.setCustomerType(
                    payActivity.cashierDataSnapshot.getCustomerType());
            payActivity.sdkPayRequest.setAppVersion(
                    payActivity.cashierDataSnapshot.getAppVersion());
            payActivity.sdkPayRequest.setOutTradeNo(
                    payActivity.cashierDataSnapshot.getOutTradeNo());
            payActivity.sdkPayRequest.setOrderType(
                    payActivity.cashierDataSnapshot.getOrderType());
            payActivity.sdkPayRequest.setVersion(
                    payActivity.cashierDataSnapshot.getVersion());
            payActivity.sdkPayRequest.setSignType(
                    payActivity.cashierDataSnapshot.getSignType());
            payActivity.sdkPayRequest.setPayType(
                    payActivity.cashierDataSnapshot.getPayType());
            payActivity.sdkPayRequest.setRequestTime(
                    payActivity.cashierDataSnapshot.getRequestTime());
            payActivity.sdkPayRequest.setProductCode(
                    payActivity.cashierDataSnapshot.getProductCode());
            payActivity.sdkPayRequest.setPaySource(
                    payActivity.cashierDataSnapshot.getPaySource());
            payActivity.sdkPayRequest.setErrorReturnUrl(
                    payActivity.cashierDataSnapshot.getErrorReturnUrl());
            payActivity.sdkPayRequest.setRegionCode(
                    payActivity.cashierDataSnapshot.getRegionCode());
            payActivity.sdkPayRequest.setLan(payActivity.cashierDataSnapshot.getLan());
            payActivity.sdkPayRequest.setMerchantNo(
                    payActivity.cashierDataSnapshot.getMerchantNo());
            payActivity.sdkPayRequest.setRenewalAmount(
                    payActivity.cashierDataSnapshot.getRenewalAmount());
            payActivity.sdkPayRequest.setTradeAgreementParam(
                    payActivity.cashierDataSnapshot.getTradeAgreementParam());
            payActivity.sdkPayRequest.setDesignatePi(
                    payActivity.cashierDataSnapshot.getDesignatePi());
            payActivity.sdkPayRequest.setExpiryTime(
                    payActivity.cashierDataSnapshot.getExpiryTime());
            payActivity.sdkPayRequest.setMemberId(
                    payActivity.cashierDataSnapshot.getMemberId());
            payActivity.sdkPayRequest.setRiskInfo(
                    payActivity.cashierDataSnapshot.getRiskInfo());
            payActivity.sdkPayRequest.setFreePayType(
                    payActivity.cashierDataSnapshot.getFreePayType());
            payActivity.sdkPayRequest.setSign(payActivity.cashierDataSnapshot.getSign());
            payActivity.sdkPayRequest.setAccessToken(payActivity.accessToken);
            payActivity.sdkPayRequest.setAppFingerprint(payActivity.idFingerPrint);
            // A fixed return scheme. setTouchNGoRequest replaces it with its own scheme when
            // TOUCHNGO is chosen.
            payActivity.sdkPayRequest.setReturnUrl("cashierpaymain://com.hihonor.id");
            payActivity.sdkPayRequest.setOrderExtParam(
                    payActivity.cashierDataSnapshot.getOrderExtParam());
            payActivity.sdkPayRequest.setBillAddress(
                    payActivity.cashierDataSnapshot.getBillAddress());
            // Order info arrives as a JSON string. The ids below are copied only when it parses to
            // a non-null object.
            payActivity.orderInfo = JsonUtils.fromJson(
                    payActivity.cashierDataSnapshot.getOrderInfo(),
                    NativePayInfo.OrderInfo.class);
            if (payActivity.orderInfo != null) {
                payActivity.sdkPayRequest.setCpId(payActivity.orderInfo.getCpId());
                payActivity.sdkPayRequest.setBizScene(payActivity.orderInfo.getBizScene());
                payActivity.sdkPayRequest.setAssociatedUid(payActivity.orderInfo.getAssociatedUid());
                payActivity.sdkPayRequest.setAppId(payActivity.orderInfo.getAppId());
            }
            LogUtils2.logDebugText("setSdkPayRequestData mGrayEnv = " + payActivity.grayEnv);
        }
        paymentToolsList.setAdapter(paymentToolsAdapter);
        setCardData(cashierData);
        paymentLayout.setVisibility(View.VISIBLE);
        isFirstAddNewBankCard();
        refreshCouponVisibility();
        refreshCouponState();
        // chooseAvailableCoupon does not touch the price, so the discounted amount is applied here
        // once the coupon state is settled.
        if (payActivity.hasAvailableCoupon && payActivity.mIsUseCoupon) {
            payActivity.setPriceAmount(payActivity.cashierData.getDiscountedTradeAmount());
        }
        payButton.setVisibility(View.VISIBLE);
        showAgreement();
    }

    /**
     * On restore, the activity's existing list is reused without a rebuild. Otherwise the list,
     * which is the activity's own list object, is cleared and refilled in this order. Saved tokens
     * come first, newest channel first. Next comes one TOUCHNGO row if any pay tool has that bank
     * code, then at most one add_card and one add_paypal row, each raising cardCount. Entry 0 is
     * then checked and drives the channel profile.
     */
    private void setCardData(UnionNativeCashierData data) {
        LogUtils2.logDebugText("setCardData");
        cardInfoList = payActivity.cardInfoList;
        if (payActivity.isRestoreInstanceState()) {
            paymentToolsAdapter.cards = cardInfoList;
            paymentToolsAdapter.notifyDataSetChanged();
            paymentToolsAdapter.notifyDataSetChanged();
        } else {
            // The cashier data holds the saved cards by channel code; CardToken reads them under the
            // same JSON names.
            CashierDataResponse.CardToken cardTokens = JsonUtils.fromJson(
                    JsonUtils.toJson(data.getCardTokens()), CashierDataResponse.CardToken.class);
            cardInfoList.clear();
            cardCount = 0;
            loadCardTokens(cardTokens);
            // With any saved token, the request defaults to paying with the first one, matching
            // the row checked below.
            if (cardInfoList.size() > 0) {
                SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
                sdkPayRequest.setTokenId(cardInfoList.get(0).getTokenId());
                payActivity.usingBindedCard = true;
                sdkPayRequest.setEnableSaveToken(false);
                sdkPayRequest.setEnableTokenPay(true);
                sdkPayRequest.setEnableHppPay(false);
                payActivity.sdkPayRequest = sdkPayRequest;
            }

            Map<String, List<PayTool>> payTools = data.getPayTools();
            boolean isTouchNGo = false;
            List<PayTool> payToolList = new ArrayList<>();
            // Tools from every pay-tool group are merged only to detect a TOUCHNGO bank code
            // anywhere in them.
            for (Map.Entry<String, List<PayTool>> entry : payTools.entrySet()) {
                LogUtils2.logDebugText("getPayToolsList: " + entry.getKey() + " : " + entry.getValue());
                payToolList.addAll(entry.getValue());
            }
            if (!payToolList.isEmpty()) {
                for (int index = 0; index < payToolList.size(); index++) {
                    PayTool tool = payToolList.get(index);
                    LogUtils2.logDebugChunks(
                            "isTouchNGo BankCode = " + tool.getBankCode() + ", index = " + index);
                    if (TextUtils.equals("TOUCHNGO", tool.getBankCode())) {
                        isTouchNGo = true;
                        break;
                    }
                }
            }

            if (isTouchNGo) {
                LogUtils2.logDebugChunks("addTouchNGo");
                CashierDataResponse.CardInfo touchNgoCard = new CashierDataResponse.CardInfo();
                touchNgoCard.setBankCode("TOUCHNGO");
                touchNgoCard.setChannelCode("ADYEN");
                touchNgoCard.setBankType("THIP");
                cardInfoList.add(touchNgoCard);
                cardCount++;
            }

            Map<String, List<PayTool>> payToolsList = data.getPayTools();
            if (payToolsList != null) {
                // A set collapses the pay tools to at most one row per kind: "add_paypal" for a
                // PayPal channel tool and "add_card" for every other tool. HashSet iteration order
                // is not insertion order, so the relative order of the two add rows is not fixed
                // by this code.
                HashSet<String> addNewCard = new HashSet<>();
                List<Map.Entry<String, List<PayTool>>> entryList = new ArrayList<>(
                        payToolsList.entrySet());
                for (Map.Entry<String, List<PayTool>> entry : entryList) {
                    LogUtils2.logDebugText(entry.getKey());
                    for (PayTool payTool : entry.getValue()) {
                        if ("PayPal".equals(payTool.getChannelCode())) {
                            addNewCard.add("add_paypal");
                        } else {
                            addNewCard.add("add_card");
                        }
                    }
                }

                for (String cardType : addNewCard) {
                    CashierDataResponse.CardInfo cardInfo = new CashierDataResponse.CardInfo();
                    boolean isPayPal = TextUtils.equals(cardType, "add_paypal");
                    if (!isPayPal) {
                        cardInfo.setCardType("add_card");
                        List<PayTool> channelCodeList = payActivity.cashierViewModel.cashierData
                                .getPayToolsList();
                        // The add_card row copies the first ADYEN or WORLDPAY tool in list order.
                        // An ADYEN tool keeps its own bank code, while a WORLDPAY tool gets bank
                        // code "WORLDPAY". If neither is present the row keeps empty fields.
                        for (PayTool tool : channelCodeList) {
                            if (TextUtils.equals("ADYEN", tool.getChannelCode())) {
                                cardInfo.setBankType(tool.getBankType());
                                cardInfo.setChannelCode(tool.getChannelCode());
                                cardInfo.setBankCode(tool.getBankCode());
                                break;
                            }
                            if (TextUtils.equals("WORLDPAY",
                                    tool.getChannelCode())) {
                                cardInfo.setBankType(tool.getBankType());
                                cardInfo.setChannelCode(tool.getChannelCode());
                                cardInfo.setBankCode("WORLDPAY");
                                break;
                            }
                        }
                    } else {
                        cardInfo.setBankCode("PayPal");
                        cardInfo.setCardType("TOKN");
                        cardInfo.setChannelCode("PayPal");
                        cardInfo.setCardType("add_paypal");
                    }
                    cardCount++;
                    cardInfoList.add(cardInfo);
                }
            }

            // 初始卡片勾选
            cardInfoList.get(0).setCheck(true);
            setChannelProfile(cardInfoList.get(0));
            // fixedCount tells the adapter how many trailing rows are appended entries.
            paymentToolsAdapter.fixedCount = cardCount;
            paymentToolsAdapter.cards = cardInfoList;
            paymentToolsAdapter.notifyDataSetChanged();
            paymentToolsAdapter.notifyDataSetChanged();
            payActivity.cardInfoList = cardInfoList;

            // More than 6 rows collapse to the activity's pay-tool count behind the "more" button.
            // For example, 5 tokens plus TOUCHNGO plus add_card makes 7 rows, so the list
            // collapses.
            if (paymentToolsAdapter.getItemCount() > 6) {
                paymentToolsAdapter.setItemCount(payActivity.getPayToolNum());
                moreLayout.setVisibility(View.VISIBLE);
            } else {
                paymentToolsAdapter.setItemCount(cardInfoList.size());
                moreLayout.setVisibility(View.GONE);
            }
            lessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used while a payment is in flight: the button shows waiting, back presses are intercepted
     * through backInterceptFlag, and a blur mask covers the screen.
     */
    public final void showPayWaiting() {
        if (payButton != null) {
            payButton.setWaitingEnable(true, payActivity.getString(R.string.pay_now));
            payActivity.backInterceptFlag = true;
            payActivity.blurMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One-shot: the signed event is sent and signing is disabled. Later calls do nothing, and
     * onStart and showAgreement then hide the agreement.
     */
    public final void signAgreement() {
        if (payActivity.amsSignConfig != null && payActivity.amsSignConfig.enabled) {
            payActivity.sendClickEvent("Signed_Agreement");
            payActivity.amsSignConfig.enabled = false;
        }
    }

    /**
     * Sizes the agreement area once per layout. A pre-draw listener removes itself on first use.
     * isFirstDrawView is reset in onConfigurationChanged so a rotation or resize recomputes the
     * size.
     */
    public final void setAgreementHeight() {
        LogUtils2.logDebugText("setAgreementHeight");
        if (isFirstDrawView) {
            LogUtils2.logDebugText("setAgreementHeight isFirstDrawView = true");
            isFirstDrawView = false;
            agreementLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public final boolean onPreDraw() {
                            agreementLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            HwColumnSystem hwColumnSystem = new HwColumnSystem(payActivity);
                            // 总列数
                            int totalColumnCount = hwColumnSystem.getTotalColumnCount();
                            LogUtils2.logDebugText("adapterPad totalColumnCount = " + totalColumnCount);
                            int margin = hwColumnSystem.getMargin();  //获取栅格左右边距
                            LogUtils2.logDebugText("getColumnSystemMargin margin = " + margin);
                            int windowHeight = UiUtils.getWindowHeight(payActivity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(agreementLayout.getLayoutParams());
                            int maxMaxHeight;
                            // On expanded or large-column screens, width follows the column grid.
                            // 4 columns take the window width minus one margin, 8 columns take 6
                            // columns plus 5 gutters, and 12 columns take 8 columns plus 7
                            // gutters. Any other count leaves width 0. For example, 8 columns of
                            // 60.5 px with 24 px gutters give 120 + 363 = 483 px. Max height is a
                            // third of the window minus DisplayConfig's iconSize.
                            if (ScreenTypeUtils.isExpandScreen(payActivity)
                                    || ScreenTypeUtils.isLargeColumnLayout(payActivity)) {
                                maxMaxHeight = windowHeight / 3 - DisplayConfig.getInstance().iconSize;
                                // 按栅格列数计算协议区域宽度
                                HwColumnSystem padColumnSystem = new HwColumnSystem(payActivity);
                                int padColumnCount = padColumnSystem.getTotalColumnCount();
                                LogUtils2.logDebugText("adapterPad totalColumnCount = " + padColumnCount);
                                int padMargin = padColumnSystem.getMargin();
                                int gutter = padColumnSystem.getGutter();
                                float singleColumnWidth = padColumnSystem.getSingleColumnWidth();
                                WindowManager windowManager = payActivity.getWindowManager();
                                DisplayMetrics metrics = new DisplayMetrics();
                                windowManager.getDefaultDisplay().getMetrics(metrics);
                                int widthPixels = metrics.widthPixels;
                                int columnSystemSizeWidth = 0;
                                if (padColumnCount == 4) {
                                    columnSystemSizeWidth = widthPixels - padMargin;
                                } else if (padColumnCount == 8) {
                                    columnSystemSizeWidth = gutter * 5 + (int) (singleColumnWidth * 6.0F);
                                } else if (padColumnCount == 12) {
                                    columnSystemSizeWidth = gutter * 7 + (int) (singleColumnWidth * 8.0F);
                                }
                                params.width = columnSystemSizeWidth;
                            } else if (UiUtils.isLandscape(payActivity)) {
                                // In landscape the area takes half the window width minus both
                                // side margins and half the window height minus iconSize. For
                                // example, a 1080 px tall window with iconSize 48 gives 492 px.
                                maxMaxHeight = windowHeight / 2 - DisplayConfig.getInstance().iconSize;
                                int windowWidth = UiUtils.getWindowWidth(payActivity);
                                params.width = windowWidth / 2 - margin * 2;
                                UiUtils.setViewMargins(agreementLayout, margin, 0, margin, 0);
                            } else {
                                // In portrait the width is the window width minus both margins.
                                // The height is a third of the window minus iconSize, so 2400 px
                                // with iconSize 48 gives 752 px.
                                maxMaxHeight = windowHeight / 3 - DisplayConfig.getInstance().iconSize;
                                int windowWidth = UiUtils.getWindowWidth(payActivity);
                                params.width = windowWidth - margin * 2;
                            }
                            params.gravity = Gravity.CENTER;
                            agreementLayout.setLayoutParams(params);
                            agreementText.setMaxHeight(maxMaxHeight);
                            // Returning true lets the pending draw proceed with the new
                            // parameters.
                            return true;
                        }
                    });
        }
    }

    /**
     * Switches to hosted-page payment with no token saving or token pay, creating a request if
     * none exists. Channel fields come from the current profile, so the TOUCHNGO row's profile
     * must be current. Its own scheme is set as both the app deep link and the return URL.
     */
    public final void setTouchNGoRequest() {
        LogUtils2.logDebugText("setTouchNGoRequest");
        SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
        if (sdkPayRequest == null) {
            sdkPayRequest = new SdkPayRequest();
        }
        sdkPayRequest.setEnableSaveToken(false);
        sdkPayRequest.setEnableTokenPay(false);
        sdkPayRequest.setEnableHppPay(true);
        ChannelProfile channelProfile = payActivity.cashierViewModel.channelProfile;
        sdkPayRequest.setChannelCode(channelProfile.getChannelCode());
        sdkPayRequest.setBankCode(channelProfile.getBankCode());
        sdkPayRequest.setBankType(channelProfile.getBankType());
        sdkPayRequest.setAppDeepLink("cashiertng://com.hihonor.it.ips");
        sdkPayRequest.setReturnUrl("cashiertng://com.hihonor.it.ips");
        payActivity.sdkPayRequest = sdkPayRequest;
    }

    public final void showCouponLoadingAsync() {
        // Posts to the UI thread so coupon loading can be shown from background callbacks.
        payActivity.runOnUiThread(this::showCouponLoading);
    }

    public final void showPayWaitingAsync() {
        if (payButton == null) {
            return;
        }
        payActivity.runOnUiThread(this::showPayWaiting);
    }

    /**
     * With no saved tokens, it finds the checked appended row. add_card starts a first add with
     * isFirstPay and the first-add flag set, add_paypal goes to addNewPayPal, and TOUCHNGO goes to
     * payWithTouchNGo. If no checked row matches, nothing happens. With saved tokens, the row at
     * selectedIndex is paid. In this fragment that index moves only to token rows or the TOUCHNGO
     * row while tokens exist.
     */
    public final void startPay() {
        LogUtils2.logDebugText("startPay");
        if (isFirstAddNewBankCard()) {
            LogUtils2.logDebugText("startPay isFirstAddNewBankCard = true");
            for (int index = 0; index < cardInfoList.size(); index++) {
                if (cardInfoList.get(index).isCheck() && TextUtils.equals("add_card", cardInfoList.get(index).getCardType())) {
                    CashierTracker.reportCashierPayClick(payActivity.bizOrderNo, "add_card", "card");
                    LogUtils2.logDebugText("toAddNewCard");
                    showPayWaitingAsync();
                    payActivity.usingBindedCard = false;
                    SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
                    sdkPayRequest.setTokenId(null);
                    payActivity.isFirstPay = true;
                    if (payActivity.isCouponFree) {
                        sdkPayRequest.setEnableSaveToken(false);
                        sdkPayRequest.setEnableTokenPay(false);
                        sdkPayRequest.setEnableHppPay(true);
                    } else {
                        sdkPayRequest.setEnableSaveToken(true);
                        sdkPayRequest.setEnableTokenPay(false);
                        sdkPayRequest.setEnableHppPay(false);
                    }
                    ChannelProfile channelProfile = payActivity.cashierViewModel.channelProfile;
                    sdkPayRequest.setChannelCode(channelProfile.getChannelCode());
                    sdkPayRequest.setBankCode(channelProfile.getBankCode());
                    sdkPayRequest.setBankType(channelProfile.getBankType());
                    Message message = payActivity.makeIpsMessage(10020, true,
                            false, payActivity, payActivity.authToken);
                    LogUtils2.logDebugChunks("toAddNewCard sessionID = " + sdkPayRequest.getSessionId());
                    // Same 3DS setup gate as the item-click path. Here hasQueried, set by the pay
                    // button, makes the setup completion resume through 10031 rather than sending
                    // the message directly.
                    if ("WORLDPAY".equals(sdkPayRequest.getChannelCode())
                            && TextUtils.isEmpty(sdkPayRequest.getSessionId())) {
                        LogUtils2.logDebugChunks("isFirstAddNewBankCard worldpay");
                        initThreeDsSetup(cashierData.getServerJwt());
                        sessionHandler.sendEmptyMessageDelayed(10033, 10000L);
                    } else {
                        payActivity.sdkPayRequest = sdkPayRequest;
                        LogUtils2.logDebugChunks("toAddNewCard isUsingBindedCard = false;");
                        Hook.sendMessageToIap(message);
                    }
                    CashierTracker.reportCashierAddPayTool(payActivity.bizOrderNo, payActivity.mPayTool,
                            "cashier");
                    payActivity.whichBtnEventClicked = "AddBankCard";
                    break;
                } else if (cardInfoList.get(index).isCheck() && TextUtils.equals("add_paypal", cardInfoList.get(index).getCardType())) {
                    CashierTracker.reportCashierPayClick(payActivity.bizOrderNo, "add_paypal", "card");
                    showPayWaitingAsync();
                    addNewPayPal();
                    break;
                } else if (cardInfoList.get(index).isCheck() && TextUtils.equals("TOUCHNGO", cardInfoList.get(index).getBankCode())) {
                    CashierTracker.reportCashierPayClick(payActivity.bizOrderNo, "TOUCHNGO", "card");
                    payWithTouchNGo();
                    break;
                }
            }
        } else {
            LogUtils2.logDebugText("startPay isFirstAddNewBankCard = false");
            int i = payActivity.cashierViewModel.selectedIndex;
            CashierDataResponse.CardInfo cardInfo = cardInfoList.get(i);
            // The profile is rebuilt from the paid row, since an add-row tap may have left it
            // pointing elsewhere.
            setChannelProfile(cardInfo);
            if (TextUtils.equals("PayPal", cardInfo.getBankCode())) {
                payActivity.bindPayPalAgreement("0");
            }
            payActivity.usingBindedCard = true;
            showPayWaitingAsync();
            Message message = payActivity.makeIpsMessage(10020, false,
                    true, payActivity, payActivity.authToken);
            SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
            ChannelProfile channelProfile = payActivity.cashierViewModel.channelProfile;
            sdkPayRequest.setChannelCode(channelProfile.getChannelCode());
            sdkPayRequest.setBankCode(channelProfile.getBankCode());
            sdkPayRequest.setBankType(channelProfile.getBankType());
            // Tracking uses the channel code for WORLDPAY and ADYEN rows and the bank code
            // otherwise. The pay type is "card" only for TOUCHNGO.
            String bankCode = !TextUtils.equals("WORLDPAY", cardInfo.getChannelCode())
                    && !TextUtils.equals("ADYEN",
                    cardInfo.getChannelCode()) ? cardInfo.getBankCode()
                    : cardInfo.getChannelCode();
            String payType =
                    !TextUtils.equals("TOUCHNGO", cardInfo.getBankCode()) ? "token"
                            : "card";
            CashierTracker.reportCashierPayClick(payActivity.bizOrderNo, bankCode, payType);
            LogUtils2.logDebugChunks(
                    "startPay Channel_code = " + cardInfo.getChannelCode() + ", Session_id = "
                            + sdkPayRequest.getSessionId());
            // WORLDPAY without a session id: the token request is prepared, and the 10020 message
            // built above is not sent. Setup completion posts 10031, and startPay runs again with
            // the session present. Without completion, the 10033 timeout ends the attempt after
            // ten seconds.
            if ("WORLDPAY".equals(cardInfo.getChannelCode()) && TextUtils.isEmpty(
                    sdkPayRequest.getSessionId())) {
                initThreeDsSetup(cashierData.getServerJwt());
                setTokenPayRequest(sdkPayRequest, cardInfo.getTokenId());
                sessionHandler.sendEmptyMessageDelayed(10033, 10000L);
            } else if ("PayPal".equals(cardInfo.getChannelCode())) {
                setTokenPayRequest(sdkPayRequest, cardInfo.getTokenId());
                Hook.sendMessageToIap(message);
            } else {
                // TOUCHNGO bypasses the IAP message and posts the payment directly through
                // payBill.
                if (TextUtils.equals("TOUCHNGO", cardInfo.getBankCode())) {
                    payWithTouchNGo();
                } else {
                    setTokenPayRequest(sdkPayRequest, cardInfo.getTokenId());
                    Hook.sendMessageToIap(message);
                }
            }
        }
    }

    /**
     * Pays through the hosted page. The pay token is cleared, and the encrypted coupon payload is
     * attached only when one exists. If orderNo is null, from no coupon or a failed encryption,
     * the request keeps whatever coupon info it had, and chooseUnavailableCoupon sets that to
     * null.
     */
    public final void payWithTouchNGo() {
        showPayWaitingAsync();
        payActivity.usingBindedCard = false;
        setTouchNGoRequest();
        SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
        sdkPayRequest.setPayToken(null);
        if (!TextUtils.isEmpty(orderNo)) {
            sdkPayRequest.setCouponInfo(orderNo);
        }
        payActivity.sdkPayRequest = sdkPayRequest;
        payBill(payActivity.getBoundPayToken());
    }

    @Override
    public final void onClick(View view) {
        // Each return below is preceded by onClickEventExit, keeping the instrumentation enter and
        // exit calls paired. Nothing reacts until a pay request exists.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (payActivity.sdkPayRequest == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (ClickGuard.isFastDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view.getId() == R.id.rl_coupon) {
            List<CouponInfo> couponDtoList = payActivity.couponDtoList;
            if (couponDtoList == null || couponDtoList.isEmpty()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The coupon dialog receives the list, availability, current use flag, selected
            // position and trade amount.
            Bundle bundle = new Bundle();
            bundle.putSerializable("couponDtoList", (Serializable) payActivity.couponDtoList);
            bundle.putBoolean("isAvailableCoupon", payActivity.hasAvailableCoupon);
            LogUtils2.logDebugChunks("handleChooseCouponEvent mIsUseCoupon = " + payActivity.mIsUseCoupon);
            bundle.putSerializable("isUseCoupon", payActivity.mIsUseCoupon);
            bundle.putInt("couponPosition",
                    payActivity.mSelectCouponPosition);
            bundle.putString("tradeAmount", cashierData.getTradeAmount());
            CouponChooseDialog couponChooseDialog = CouponChooseDialog.newInstance(bundle);
            couponChooseDialog.show(payActivity.getSupportFragmentManager(), "dialog");
        } else if (view.getId() == R.id.ips_btn_pay) {
            payActivity.whichBtnEventClicked = "";
            // Marks that the pay button started this attempt, so a 3DS setup completing later
            // resumes payment through 10031.
            hasQueried = true;
            signAgreement();
            // While the activity reports isDelayed, the agreement is still signed but payment is
            // not started.
            if (!payActivity.isDelayed) {
                LogUtils2.logDebugChunks("startPay");
                startPay();
            }
        } else if (view.getId() == R.id.ll_more) {
            moreLayout.setVisibility(View.GONE);
            lessLayout.setVisibility(View.VISIBLE);
            // Expanding shows every row. Collapsing returns to the activity's pay-tool count.
            paymentToolsAdapter.setItemCount(cardInfoList.size());
        } else if (view.getId() == R.id.ll_less) {
            moreLayout.setVisibility(View.VISIBLE);
            lessLayout.setVisibility(View.GONE);
            paymentToolsAdapter.setItemCount(payActivity.getPayToolNum());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rearms setAgreementHeight so the agreement is measured again for the new window size.
        isFirstDrawView = true;
        setAgreementHeight();
        UiUtils.fitScreen(payActivity, scrollView);
    }

    @Override
    public final void onDestroy() {
        LogUtils2.logDebugText("onDestroy");
        // Dropping queued messages stops delayed status retries, PayPal polling and the 3DS
        // timeout from reaching this fragment after destruction.
        sessionHandler.removeCallbacksAndMessages(null);
        queryOrderStatusHandler.removeCallbacksAndMessages(null);
        payPalHandler.removeCallbacksAndMessages(null);
        ThreeDsInstance.getInstance().reset3DSComponent();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils2.logDebugText("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logDebugText("onResume");
        // Clears the pay-button marker, so a 3DS setup finishing after the user returns does not
        // restart payment until the button is pressed again.
        hasQueried = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the agreement once signAgreement has disabled signing. With no signing config,
        // nothing is changed here.
        boolean isNotSigningEnabled =
                payActivity.amsSignConfig != null && !payActivity.amsSignConfig.enabled;
        if (isNotSigningEnabled) {
            hideAgreement();
        }
    }

    /**
     * 获取渠道下的卡列表
     *
     * @param cardTokens 卡tokens
     * @param channelCode 付款渠道code
     * @return 返回卡列表
     */
    public final List<CashierDataResponse.CardInfo> getCardInfosByChannel(
            CashierDataResponse.CardToken cardTokens, String channelCode) {
        // Returns a new list holding the cards stored under the given channel code. At most one
        // branch matches, and an unknown code or a null token object gives an empty list.
        List<CashierDataResponse.CardInfo> cardInfoList = new ArrayList<>();
        if (cardTokens != null && cardTokens.getADYEN() != null && TextUtils.equals(channelCode,
                "ADYEN")) {
            cardInfoList.addAll(cardTokens.getADYEN());
        }
        if (cardTokens != null && cardTokens.getWORLDPAY() != null && TextUtils.equals(channelCode,
                "WORLDPAY")) {
            cardInfoList.addAll(cardTokens.getWORLDPAY());
        }
        if (cardTokens != null && cardTokens.getPayPal() != null && TextUtils.equals(channelCode,
                "PayPal")) {
            cardInfoList.addAll(cardTokens.getPayPal());
        }
        return cardInfoList;
    }

    /**
     * Selects the coupon at the given index, which must be valid for couponDtoList. Its number,
     * type, discount and currency are serialized to JSON and then RSA-encrypted to Base64 with the
     * product public key from the local config. The result is stored in orderNo for
     * payWithTouchNGo. On any encryption error orderNo becomes null, so no coupon payload is
     * attached. The row then shows "- " plus the formatted discount and the original price is
     * shown struck through.
     */
    public final void chooseAvailableCoupon(int selectCouponPosition) {
        LogUtils2.logDebugText("chooseAvailableCoupon selectCouponPosition = "
                + selectCouponPosition);
        payActivity.mSelectCouponPosition = selectCouponPosition;
        CouponInfo couponDto = payActivity.couponDtoList.get(selectCouponPosition);
        payActivity.mIsUseCoupon = true;
        CouponInfoBean couponInfoBean = new CouponInfoBean();
        couponInfoBean.couponNo = couponDto.getCouponNo();
        couponInfoBean.couponType = couponDto.getCouponType();
        couponInfoBean.discountAmount = couponDto.getDiscountAmount();
        couponInfoBean.currency = couponDto.getCurrency();
        CouponUnlockHolder.getInstance().request.setCouponNo(couponDto.getCouponNo());
        orderNo = JsonUtils.toJson(couponInfoBean);
        try {
            String publicKey = IPSConfigInstance.getInstance()
                    .getLocalConfig(payActivity).getPublicKeyProduct();
            orderNo = RsaUtils.encryptToBase64(orderNo, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            orderNo = null;
        }
        couponStateText.setText("- " + couponDto.getDiscountAmountFormat());
        couponStateText.setTextColor(payActivity.getResources().getColor(
                com.hihonor.uikit.hwresources.R.color.magic_color_10));
        AmountFragment fragment = payActivity.amountFragment;
        if (fragment == null) {
            LogUtils2.debugEnabled.booleanValue();
        } else {
            fragment.setOriginalPriceShow(true);
        }
    }

    /**
     * 设置当前选中的渠道信息
     *
     * @param cardInfo 付款方式相关数据
     */
    public final void setChannelProfile(CashierDataResponse.CardInfo cardInfo) {
        // Derives the profile that request builders read from cashierViewModel. ADYEN rows other
        // than TOUCHNGO and WORLDPAY rows use their channel code as bank code, and others keep
        // their bank code. An empty bank type becomes "EXPR" for WORLDPAY and "TOKN" otherwise.
        // For example, an ADYEN card with no type gives ADYEN, ADYEN, TOKN, and the TOUCHNGO row
        // gives ADYEN, TOUCHNGO, THIP.
        ChannelProfile profile = new ChannelProfile();
        profile.setChannelCode(cardInfo.getChannelCode());
        if ((TextUtils.equals("ADYEN", cardInfo.getChannelCode())
                && !TextUtils.equals("TOUCHNGO", cardInfo.getBankCode()))
                || TextUtils.equals("WORLDPAY", cardInfo.getChannelCode())) {
            profile.setBankCode(cardInfo.getChannelCode());
        } else {
            profile.setBankCode(cardInfo.getBankCode());
        }

        if (TextUtils.isEmpty(cardInfo.getBankType())) {
            if (TextUtils.equals("WORLDPAY", cardInfo.getChannelCode())) {
                profile.setBankType("EXPR");
            } else {
                profile.setBankType("TOKN");
            }
        } else {
            profile.setBankType(cardInfo.getBankType());
        }

        payActivity.cashierViewModel.channelProfile = profile;
    }

    /**
     * Callback of sessionHandler. Every message hides loading and clears hasQueried, so a later
     * setup completion cannot resume payment by itself. 10031 retries startPay after the session
     * id arrived. For 10033, a still-empty session id is tracked as "IPS10005" and the default
     * error dialog is shown. Otherwise only "IPS10004" is tracked.
     */
    public final boolean handleMessage(Message msg) {
        LogUtils2.logDebugText("dismissLoading : 1");
        payActivity.hideLoading();
        hasQueried = false;
        if (msg.what == 10031) {
            startPay();
        } else if (msg.what == 10033) {
            SdkPayRequest sdkPayRequest = payActivity.sdkPayRequest;
            if (sdkPayRequest != null && TextUtils.isEmpty(sdkPayRequest.getSessionId())) {
                CashierTracker.report3dsDdcFail(payActivity.bizOrderNo, payActivity.mPayType,
                        "cashier",
                        "IPS10005");
                payActivity.showDialog(
                        payActivity.getString(R.string.msg_resultCode_defalut),
                        payActivity.getString(R.string.msg_got_it), () -> {
                        });
            } else {
                CashierTracker.report3dsDdcFail(payActivity.bizOrderNo, payActivity.mPayType,
                        "cashier",
                        "IPS10004");
            }
        }
        return false;
    }

    /**
     * 3DS 验证信息返回处理
     */
    @Override
    public final void onCancel() {
        // Finishes the payment as successful after 3DS verification: loading is dismissed, a
        // verify success is tracked and the activity finishes with the bound pay token.
        LogUtils2.logDebugChunks("on3DSVerifySuccess");
        LogUtils2.logDebugText("dismissLoading : 26");
        payActivity.hideLoading();
        CashierTracker.report3dsVerifySuccess(payActivity.bizOrderNo,
                payActivity.mPayTool,
                payActivity.mPayType, "cashier");
        payActivity.finishWithPaySuccess(payResponse, payActivity.getBoundPayToken());
    }
}
