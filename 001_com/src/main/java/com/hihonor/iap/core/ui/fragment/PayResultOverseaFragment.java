/*
 * Shows the outcome of a payment or card-binding flow inside its host activity, then decides
 * whether to finish the activity or send the user to a finger-pay guide, a password-free guide or
 * a set-password screen. onViewCreated sets up the views and observers, then dealIntent reads the
 * launching intent. dealIntent either draws the result at once or hides it and waits for
 * payResultLiveData or errorLiveData. showPayOrBindResult is the central rendering step: it turns
 * mResultType, mProductInfo and mPayStatus into icon, text and colour and reports analytics. For a
 * successful core-inside overseas payment it also parses the pay-guide config and starts the
 * password-free query. The OK button, handlePwdFreeQueryResponse and onActivityResult then share
 * the guide counters, mAuthType, mGuideShownType and mIsClickOk to choose the next screen.
 */
package com.hihonor.iap.core.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.AuthSystemSetCache;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.google.gson.Gson;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.NativePayResponse;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryResponse;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.observer.BaseObserver;

import com.hihonor.iap.core.revicer.HomeKeyListener;

import com.hihonor.iap.core.ui.databinding.FragmentPayResultOverseaBinding;
import com.hihonor.iap.core.ui.viewmodel.AuthSystemSetViewModel;
import com.hihonor.iap.core.ui.viewmodel.PayResultOverseaViewModel;
import com.hihonor.iap.core.utils.BeanTransfer;
import com.hihonor.iap.core.utils.BindCardUtils;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.SubscriptionUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.bean.Subscription;
import com.hihonor.uikit.hniconvectordrawable.widget.HnIconVectorDrawable;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The annotation marks the class for the instrumentation agent. The agent's session calls wrap
 * onCreateView, onStart and onResume, and its click-exit call ends each click handler.
 */
@NBSInstrumented
public class PayResultOverseaFragment extends BaseIapFragment {
    private static final String TAG = "PayResultOverseaFragment";
    /**
     * Both services are looked up once, when the class loads, and are shared by every instance.
     * isCoreInside gates the tips banner, the password-free observers and the guide logic. isChina
     * picks the domestic shortcuts and the region-specific error text.
     */
    public static final IAPContext iapContext = ServiceLocator.getDefault().get(IAPContext.class);
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    /**
     * Set in onCreateView from the inflated layout. Every other method reaches views through it,
     * so none of them may run before onCreateView has returned.
     */
    public FragmentPayResultOverseaBinding binding;
    public PayResultOverseaViewModel payResultViewModel;
    public AuthSystemSetViewModel authSystemSetViewModel;
    /**
     * Preferred and secondary guide choices. The defaults 2 and 0 hold until showPayOrBindResult
     * parses the payGuide config string; for example "2,1" gives 2 and 1.
     * handlePwdFreeQueryResponse and onOkClick both branch on this pair.
     */
    public int mPayGuideFirst = 2;
    public int mPayGuideTwo = 0;
    /**
     * The runtime type of this value varies. It can be a PurchaseResultInfo for sandbox pay, an
     * Integer or String code, an error description, or null for non-sandbox H5 pay. Readers
     * therefore test it with instanceof or String.valueOf rather than casting directly.
     */
    public Object mResultInfo = null;
    /**
     * 0 is the pay flow, 1 card binding and 3 the offline-style message in showPayOrBindResult, as
     * its log tags name them. Any other value draws nothing specific there.
     */
    public int mResultType = 0;
    @Nullable
    public PurchaseProductInfo mProductInfo = null;
    /**
     * Filled only by a successful checkPwdIsSet2 response. While it is null, showPayOrBindResult
     * skips the pay-guide config step.
     */
    public CheckIsSetPwdReq mPasswordSetStatus;
    public String mCallBackUrl = "";
    public String mAuthToken = "";
    /**
     * Taken either from NativePayResponse or from the H5 callback URL query. Both must be usable
     * (timestamp above 0, non-empty sig) before checkPwdIsSet2 runs, and goToSetPayPwd does
     * nothing while mSig is empty.
     */
    public String mSig;
    public long mTimestamp;
    public String mErrorCode;
    public boolean mIsSandBox;
    public boolean mIsHaveFingerAndSupport = false;
    public String mOrderId = null;
    public String mChannelCode = null;
    /**
     * Starts at 4, which showPayOrBindResult draws as unpaid. dealIntent sets 2 for a native
     * error, and showPayOrBindResult overwrites the value with the product's purchase state
     * whenever mProductInfo exists. 0 is the only value that lets either guide open.
     */
    public int mPayStatus = 4;
    /**
     * Wall-clock time recorded in onViewCreated after the intent has been handled; it is passed
     * as-is to the finger guide screen.
     */
    public long mFingerTipCountDown;
    /**
     * Created in onViewCreated and registered between onStart and onStop. It is null before
     * onViewCreated runs, which is why both lifecycle methods check it.
     */
    public HomeKeyListener homeKeyListener = null;
    /**
     * Auth type from the password-free query or from the guide screen's result. Every guide
     * decision in this class requires it to be 0.
     */
    public int mAuthType = 0;
    public boolean mPayFromH5;
    // 为false时点击按钮通知H5收银台重新加载
    public boolean mFlush = true;
    // 为true时等待通过token查询支付结果
    public boolean isFlushFlag = false;
    /**
     * The maximum guide counts are refreshed from the view model cache before each decision, so
     * these initial 3s only matter until the first refresh.
     */
    public int mFingerGuideMaxTimes = 3;
    /**
     * Cleared in onActivityResult once the password-free guide count equals its maximum, which
     * blocks the first finger-guide branch in onOkClick. The else branch there sets it back to
     * true.
     */
    public boolean mPwdFreeAllowed = true;
    /**
     * Required by handlePwdFreeQueryResponse when mPayGuideFirst is 1. Nothing in this class
     * changes it from true.
     */
    public boolean mFingerGuideAllowed = true;
    public int mPwdFreeGuideMaxTimes = 3;
    // 0 init, 1 show finger guide, 2 show pwd free guide
    public int mGuideShownType = 0;
    /**
     * Cleared when the password-free guide is launched and set again when request 10016 returns.
     * OK taps made while that guide is pending are ignored.
     */
    public boolean mIsClickOk = true;
    /**
     * Last polled result. When present it supplies the displayed paid amount and the analytics
     * channel code.
     */
    public ObtainPayResultResp mObtainPayResultResp;
    /**
     * Passed to setResult. setResultIntent replaces it, and onOkClick adds the reload flag to
     * whichever instance exists, creating one if needed.
     */
    public Intent mResultIntent;

    /**
     * Inflates the layout and creates the data binding that every later step reads. The
     * instrumentation begin and end calls bracket only this work.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.R.layout.fragment_pay_result_oversea, container, false);
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(PayResultOverseaFragment.this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(PayResultOverseaFragment.this);
    }

    /**
     * Registers the home-key listener and re-applies the tip margin, because the split-screen
     * state can change while the fragment is stopped.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        if (homeKeyListener != null) {
            homeKeyListener.register();
        }
        super.onStart();
        adjustTipMargin();
        NBSFragmentSession.fragmentStartEnd(PayResultOverseaFragment.this);
    }

    /**
     * Pairs with onStart so the home-key listener is not left registered while the fragment is
     * stopped.
     */
    @Override
    public void onStop() {
        if (homeKeyListener != null) {
            homeKeyListener.unregister();
        }
        super.onStop();
    }

    /**
     * Creates both view models scoped to this fragment, sizes the column layout and wires the OK
     * and set-password buttons. observeViewModels and dealIntent depend on the view models created
     * here, so this must run first.
     */
    public void initViews() {
        payResultViewModel = new ViewModelProvider(this).get(PayResultOverseaViewModel.class);
        authSystemSetViewModel = new ViewModelProvider(this).get(AuthSystemSetViewModel.class);
        Window window = requireActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float density = getResources().getDisplayMetrics().density;
        // Window attributes may hold MATCH_PARENT (-1) or WRAP_CONTENT (-2) instead of pixels, so
        // any value at or below 0 falls back to the display size. For example, width -1 on a
        // display 1080 pixels wide becomes 1080.
        int width = layoutParams.width;
        int height = layoutParams.height;
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        if (height <= 0) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        binding.columnLayout.configureColumn(width, height, density);
        adjustTipMargin();
        binding.tvPayOk.setOnClickListener(this::onOkClick);
        View mTipsLayout = binding.layoutGooglePayTips.layoutTips;
        // The tips banner is customised only in core-inside mode. The icon is shown, the content
        // text replaced, the title and confirm button hidden, and the cancel button turned into a
        // do-not-remind action. Each lookup is null-checked because the ids belong to the banner
        // library's layout.
        if (iapContext.isCoreInside()) {
            View icon = mTipsLayout.findViewById(com.hihonor.iap.core.ui.R.id.hnbannerpattern_tip);
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
            HwTextView mTipsContent = mTipsLayout.findViewById(
                com.hihonor.uikit.hnbannerpattern.R.id.hnbannerpattern_tip_content);
            if (mTipsContent != null) {
                mTipsContent.setText(getResources().getString(com.hihonor.iap.core.res.R.string.pay_tips));
            }
            HwTextView mTipsTitle = mTipsLayout.findViewById(
                com.hihonor.uikit.hnbannerpattern.R.id.hnbannerpattern_tip_title);
            if (mTipsTitle != null) {
                mTipsTitle.setVisibility(View.GONE);
            }
            HwTextView mTipsCloseTV = mTipsLayout.findViewById(
                com.hihonor.uikit.hnbannerpattern.R.id.hnbannerpattern_tip_cancel);
            if (mTipsCloseTV != null) {
                mTipsCloseTV.setText(getResources().getString(com.hihonor.iap.core.res.R.string.do_not_remind_again));
                mTipsCloseTV.setOnClickListener(this::onDoNotRemindClick);
            }
            HwTextView mTipsConView = mTipsLayout.findViewById(
                com.hihonor.uikit.hnbannerpattern.R.id.hnbannerpattern_tip_confirm);
            if (mTipsConView != null) {
                mTipsConView.setVisibility(View.GONE);
            }
        } else {
            // Outside core-inside mode only the icon is hidden here. Whether the whole banner
            // shows is decided later in showPayOrBindResult.
            mTipsLayout.findViewById(com.hihonor.iap.core.ui.R.id.hnbannerpattern_tip).setVisibility(View.GONE);
        }
        binding.tvSetGooglePay.setOnClickListener(this::goToSetPayPwd);
    }

    /**
     * Both result observers end in showPayOrBindResult, either directly or through
     * handlePayResult; that is how the result layout hidden by dealIntent becomes visible. The
     * password-free observers are registered only in core-inside mode, matching the only place
     * queryPwdFree is called.
     */
    public void observeViewModels() {
        payResultViewModel.payResultLiveData.observe(PayResultOverseaFragment.this, this::handlePayResult);
        payResultViewModel.errorLiveData.observe(PayResultOverseaFragment.this, this::showErrorDesc);
        if (iapContext.isCoreInside()) {
            // Read once here. handlePwdFreeQueryResponse and onOkClick use it to decide whether
            // the finger-pay guide could apply.
            mIsHaveFingerAndSupport = MmkvStore.getBooleanOrDefault("iap_fido_is_have_and_enabled", false);
            IapLogUtils.printlnDebug(TAG, "isHaveFingerAndSupport:" + mIsHaveFingerAndSupport);
            payResultViewModel.pwdFreeLiveData.observeNotStick(PayResultOverseaFragment.this,
                this::handlePwdFreeQueryResponse);
            payResultViewModel.pwdFreeErrorLiveData.observeNotStick(PayResultOverseaFragment.this,
                ed -> IapLogUtils.printlnError(TAG,
                    "queryPwdFree onFailure, errCode:" + ed.code + " errorMessage:" + ed.desc));
        }
    }

    /**
     * Takes one of three routes. It can draw the result immediately, draw a sandbox purchase and
     * return early, or hide the result and wait for polling. A null intent cancels and finishes
     * the activity instead.
     */
    public void dealIntent(Intent intent) {
        if (intent == null) {
            IapLogUtils.printlnError(TAG, "intent == null");
            requireActivity().setResult(Activity.RESULT_CANCELED);
            requireActivity().finish();
            return;
        }
        mResultType = intent.getIntExtra("result_type", 0);
        mIsSandBox = intent.getBooleanExtra("sandbox", false);
        mPayFromH5 = intent.getBooleanExtra("pay_scene_from_h5", false);
        // Either value may be null when the extra is missing. showPayOrBindResult tests the URL
        // with TextUtils.isEmpty, which accepts null.
        mCallBackUrl = intent.getStringExtra("mUrl");
        mAuthToken = intent.getStringExtra("authToken");
        IapLogUtils.printlnInfo(TAG, "dealIntent mIsSandBox = " + mIsSandBox);
        // mResultInfo is read for sandbox pay and for non-H5 pay. For non-sandbox H5 pay it stays
        // null, because the result arrives later through polling.
        if (mIsSandBox) {
            mResultInfo = intent.getSerializableExtra("result_info");
        } else if (!mPayFromH5) {
            //Pay from shell.
            mResultInfo = intent.getSerializableExtra("result_info");
        }
        IapLogUtils.printlnDebug(TAG, "resultInfo = " + mResultInfo + " resultType = " + mResultType
            + " mPayFromH5 = " + mPayFromH5 + "mCallBackUrl = " + mCallBackUrl);
        Bundle bundle = intent.getExtras();
        if (mResultType == 0) {
            IapLogUtils.printlnInfo(TAG, "dealIntent TYPE_PAY");
            // A sandbox PurchaseResultInfo is drawn and set as the activity result at once, then
            // the method returns and skips the trailing visibility step. Any other object falls
            // through and is drawn with mProductInfo still null.
            if (mIsSandBox) {
                if (mResultInfo instanceof PurchaseResultInfo) {
                    PurchaseResultInfo purchaseResultInfo = (PurchaseResultInfo) mResultInfo;
                    mProductInfo = JsonUtil.parse(purchaseResultInfo.getPurchaseProductInfo(),
                        PurchaseProductInfo.class);
                    binding.tvGooglePay.setVisibility(View.VISIBLE);
                    showPayOrBindResult();
                    setResultIntent(purchaseResultInfo);
                    return;
                }
            } else {
                binding.tvGooglePay.setVisibility(View.GONE);
                if (mPayFromH5) {
                    isFlushFlag = true;
                    // The loading indicator started here is dismissed by showPayOrBindResult once
                    // a polled result or an error arrives.
                    showLoading(false);
                    // 通过token获取支付结果
                    payResultViewModel.pollPayResult(intent);
                } else {
                    // Native
                    if ("0".equals(String.valueOf(mResultInfo))) {
                        // Reached when String.valueOf(mResultInfo) equals "0", so an Integer 0 and
                        // a String "0" both count as success. A null result becomes "null" and
                        // takes the error branch below.
                        if (bundle != null) {
                            // Native--先进行设置密码判断
                            if (bundle.containsKey("NativePayResponse")
                                && bundle.getSerializable("NativePayResponse") != null) {
                                IapLogUtils.printlnInfo(TAG, "dealIntent NATIVE_PAY_RES");
                                NativePayResponse nativePayResponse = null;
                                // The serializable extra is converted by writing it to JSON and
                                // reading it back as NativePayResponse, which works as long as the
                                // field names match. Any failure leaves nativePayResponse null,
                                // and the password check is skipped.
                                try {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(bundle.getSerializable("NativePayResponse"));
                                    nativePayResponse = gson.fromJson(json, NativePayResponse.class);
                                    IapLogUtils.printlnDebug(TAG, "nativePayResponse:" + nativePayResponse);
                                } catch (Exception e) {
                                    IapLogUtils.printlnError(TAG,
                                        "Error fromJson: " + e.getMessage());
                                }
                                // 赋值sig、timestamp
                                if (nativePayResponse != null) {
                                    mSig = nativePayResponse.getSig();
                                    String timestamp = nativePayResponse.getTimestamp();
                                    if (!TextUtils.isEmpty(timestamp)) {
                                        // An unparsable timestamp leaves mTimestamp at its earlier
                                        // value, 0 on a fresh fragment, so checkPwdIsSet2 does not
                                        // run.
                                        try {
                                            mTimestamp = Long.parseLong(timestamp);
                                        } catch (NumberFormatException nfe) {
                                            IapLogUtils.printlnError(TAG, "Failed to parse timestamp: " + nfe.getMessage());
                                        }
                                    }
                                    if (mTimestamp > 0 && !TextUtils.isEmpty(mSig)) {
                                        // 检查用户是否设置了支付密码
                                        checkPwdIsSet2();
                                    }
                                }
                            }
                            // Checked independently of the password step: an order bundle switches
                            // to the polling route. Without one, isFlushFlag stays false and the
                            // result is drawn at once with mProductInfo null and mPayStatus 4,
                            // which shows the unpaid state.
                            if (bundle.containsKey("iapOrderBundle") && bundle.getBundle("iapOrderBundle") != null) {
                                isFlushFlag = true;
                                showLoading(false);
                                // 通过token获取支付结果
                                payResultViewModel.pollPayResult(intent);
                            }
                        }
                    } else {
                        // For a non-zero native result, the bundle's result_info string becomes
                        // the error code. Status 2 then makes showPayOrBindResult draw the failure
                        // and call handlePayFailReason.
                        if (bundle != null) {
                            mErrorCode = bundle.getString("result_info");
                        }
                        mPayStatus = 2;
                        IapLogUtils.printlnInfo(TAG,
                            "pay error--mPayErrorCode = " + mErrorCode + ", mPayStatus = " + mPayStatus);
                    }
                }
            }
        } else if (mResultType == 1) {
            IapLogUtils.printlnInfo(TAG, "dealIntent TYPE_BIND");
            // For binding, result_info is read from the extras and replaces the value read
            // earlier. A missing bundle leaves null, which showPayOrBindResult displays as code 0.
            mResultInfo = bundle != null ? bundle.get("result_info") : null;
        }

        // While polling, the result content stays hidden until payResultLiveData or errorLiveData
        // leads to showPayOrBindResult.
        if (isFlushFlag) {
            binding.layoutResultContent.setVisibility(View.GONE);
        } else {
            showPayOrBindResult();
        }
    }

    /**
     * Builds a fresh result intent each time, attaching the purchase info when present. RESULT_OK
     * is set immediately, so the caller receives it even if the activity closes without an OK tap.
     * onOkClick later adds the reload flag to this same intent.
     */
    public final void setResultIntent(@Nullable PurchaseResultInfo purchaseResultInfo) {
        mResultIntent = new Intent();
        if (purchaseResultInfo != null) {
            IapLogUtils.printlnDebug(TAG, "resultInfo = " + purchaseResultInfo);
            mResultIntent.putExtra("message_body_data", purchaseResultInfo);
        }
        requireActivity().setResult(Activity.RESULT_OK, mResultIntent);
    }

    /**
     * Handles polling errors: the description replaces mResultInfo and the result is drawn, which
     * also stops loading and marks the poll loop finished. The description text is displayed only
     * when mResultType is 3.
     */
    private void showErrorDesc(ErrorDataBean ed) {
        mResultInfo = ed.desc;
        showPayOrBindResult();
    }

    /**
     * 回调的错误码，显示不同的文案
     */
    public final void handlePayFailReason() {
        // mFlush is reset on every call, so only the CNL0600401 case below asks the H5 page to
        // reload.
        mFlush = true;
        binding.tvPayOk.setVisibility(View.VISIBLE);
        binding.tvPayOk.setText(com.hihonor.iap.core.res.R.string.got_it);
        String payReason = "";
        boolean isErrorCodeEmpty = TextUtils.isEmpty(mErrorCode);
        if (!isErrorCodeEmpty) {
            // The error-code map is filled lazily, on first use.
            if (ConfigUtil.getPayErrorCodeMap().isEmpty()) {
                ConfigUtil.initPayErrorCodeMap();
            }
            if (ConfigUtil.getPayErrorCodeMap().containsKey(mErrorCode)) {
                int resId = ConfigUtil.getPayErrorMsgResId(mErrorCode);
                payReason = getResources().getString(resId);
                switch (mErrorCode) {
                    // The looked-up message is formatted with the two numbers 7 and 14.
                    case "CNL0604003":
                        // 申请继续订阅提示文案特殊处理
                        String sevenDay = "7";
                        String fourteenDay = "14";
                        payReason = String.format(payReason,
                            Integer.parseInt(sevenDay), Integer.parseInt(fourteenDay));
                        break;
                    case "CNL0600401":
                        // 点击Ok重新回到H5页面刷新h5的信息
                        mFlush = false;
                        // 修改button的文字
                        binding.tvPayOk.setText(com.hihonor.iap.core.res.R.string.change_payment_methods);
                        break;
                    default:
                        break;
                }
            } else {
                // For codes absent from the map, the two listed codes get a region-specific
                // message. The China variant is formatted with a fixed string, and the overseas
                // variant with the configured overseas server URL. Every other code gets the
                // generic CNL0609000 message.
                switch (mErrorCode) {
                    case "CNL0611000":
                        // fall-through
                    case "TRA0101142":
                        if (iapEnv.isChina(iapEnv.getSerCountry())) {
                            payReason = String.format(
                                getResources().getString(com.hihonor.iap.core.res.R.string.iap_pay_error_code_cnl_0611000_china),
                                "00000");
                        } else {
                            payReason = getResources().getString(
                                com.hihonor.iap.core.res.R.string.iap_pay_error_code_cnl_0611000_oversea,
                                iapEnv.getLocalConfig().getServerOverseaUrl());
                        }
                        break;
                    default:
                        payReason = getResources().getString(com.hihonor.iap.core.res.R.string.iap_pay_error_code_cnl_0609000);
                        break;
                }
            }
        }
        IapLogUtils.printlnInfo(TAG, "handlePayFailReason -- payReason: " + payReason);
        // The description shows only for a specific reason. An empty mErrorCode leaves payReason
        // empty, which is not the generic text, but isErrorCodeEmpty hides it anyway. An unlisted,
        // unmapped code resolves to the generic text and is hidden. A mapped or listed code shows
        // its own text.
        if (!TextUtils.equals(payReason, getResources().getString(com.hihonor.iap.core.res.R.string.iap_pay_error_code_cnl_0609000))) {
            binding.layoutGooglePayTips.tvDesc.setVisibility(isErrorCodeEmpty ? View.GONE : View.VISIBLE);
            binding.layoutGooglePayTips.tvDesc.setText(payReason);
        } else {
            binding.layoutGooglePayTips.tvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 处理通过token查询到的支付结果
     *
     * @param payResultResp 获取支付的回调结果
     */
    private void handlePayResult(ObtainPayResultResp payResultResp) {
        mObtainPayResultResp = payResultResp;
        // A null response is ignored, so loading stays on until an error or a later result
        // arrives. Otherwise the error code and product info are stored before drawing, because
        // showPayOrBindResult and handlePayFailReason read them. The result intent is then
        // replaced with the converted response.
        if (payResultResp != null) {
            mErrorCode = payResultResp.getIpsErrorCode();
            mProductInfo = JsonUtil.parse(payResultResp.getPurchaseProductInfo(), PurchaseProductInfo.class);
            showPayOrBindResult();
            setResultIntent(BeanTransfer.toPurchaseResultInfo(payResultResp));
        }
    }

    /**
     * Returns mResultType as text, for example "1" for binding.
     */
    public String getResultType() {
        return String.valueOf(mResultType);
    }

    /**
     * 检查是否设置密码
     */
    public final void checkPwdIsSet2() {
        // Sends a package fingerprint as the x-iap-idFingerprint header. The request runs on the
        // io scheduler and its callbacks run on the main thread, so they may touch views.
        HashMap<String, String> headerMapParam = new HashMap<>();
        String idFinpt = IapUtils.getPackageFingerprint("com.hihonor.id");
        headerMapParam.put("x-iap-idFingerprint", idFinpt);
        ServiceLocator.getDefault().get(IAP.class).checkPwdIsSet(headerMapParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<CheckIsSetPwdReq>() {
                // 成功回调
                @Override
                public void onSuccess(BaseResponse<CheckIsSetPwdReq> baseResponse) {
                    mPasswordSetStatus = baseResponse.getData();

                    if (mPasswordSetStatus != null) {
                        IapLogUtils.printlnInfo(TAG, "checkPswIsSet success = " + mPasswordSetStatus.getPwdIsSet());
                        // A set password (value 1) hides the set-password button. Any other value
                        // shows that button and hides OK, leaving set-password as the way forward.
                        // The status stored above is what later enables the pay-guide step in
                        // showPayOrBindResult.
                        if (mPasswordSetStatus.getPwdIsSet() == 1) {
                            binding.tvSetGooglePay.setVisibility(View.GONE);
                        } else {
                            binding.tvSetGooglePay.setVisibility(View.VISIBLE);
                            binding.tvPayOk.setVisibility(View.GONE);
                        }
                    }
                }

                // 失败回调
                @Override
                public void onFailure(int code, String errorMessage) {
                    IapLogUtils.printlnError(TAG, "checkPswIsSet onFailure errorMessage = " + errorMessage);
                    // On failure the button is hidden and mPasswordSetStatus is left as it was.
                    binding.tvSetGooglePay.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Stores the auth type in the shared cache and refreshes the current and maximum counts for
     * both guides. It then decides whether to open the password-free guide using the pay-guide
     * pair parsed in showPayOrBindResult.
     */
    private void handlePwdFreeQueryResponse(BaseResponse<PwdFreeQueryResponse> response) {
        PwdFreeQueryResponse pwdFreeQueryResponse = response.getData();
        mAuthType = pwdFreeQueryResponse.getAuthType();
        // store auth type
        AuthSystemSetCache.setAuthType(mAuthType);
        int fingerGuideTimes = AuthSystemSetCache.getGuideCount();
        mFingerGuideMaxTimes = authSystemSetViewModel.getGuideTimesFromCache(1);
        int pwdFreeGuideTimes = AuthSystemSetCache.getSecondaryGuideCount();
        mPwdFreeGuideMaxTimes = authSystemSetViewModel.getGuideTimesFromCache(2);
        IapLogUtils.printlnDebug(TAG, "queryPwdFree succeed,"
            + "mPayGuideFirst:" + mPayGuideFirst + " mPayGuideTwo:" + mPayGuideTwo
            + " authType:" + mAuthType + " pwdFreeGuideTimes:" + pwdFreeGuideTimes
            + " pwdFreGuideMaxTimes:" + mPwdFreeGuideMaxTimes + " fingerGuideTimes:"
            + fingerGuideTimes + " mFingerGuideMaxTimes:" + mFingerGuideMaxTimes);

        // With first choice 1, the guide needs auth type 0, second choice 2, and one of three
        // count tests. Example: password-free 1 of 3 shown, finger pay disabled and the device
        // flagged as supporting finger. The first two tests fail, so the third opens the guide
        // only once the finger count has reached its maximum, such as 3 of 3.
        if (mPayGuideFirst == 1) {
            if (mAuthType == 0
                && mPayGuideTwo == 2
                && mFingerGuideAllowed) {
                if (pwdFreeGuideTimes < mPwdFreeGuideMaxTimes && iapEnv.isEnableFingerPay()) {
                    gotoGuidePwdFreePage();
                } else if (pwdFreeGuideTimes < mPwdFreeGuideMaxTimes && !mIsHaveFingerAndSupport) {
                    gotoGuidePwdFreePage();
                } else if (!iapEnv.isEnableFingerPay() && pwdFreeGuideTimes < mPwdFreeGuideMaxTimes
                    && fingerGuideTimes >= mFingerGuideMaxTimes) {
                    gotoGuidePwdFreePage();
                }
            }
        } else if (mPayGuideFirst == 2
            || (mPayGuideFirst == 0
            && mPayGuideTwo == 2)) {
            // Example: config "2,1", auth type 0 and 2 of 3 password-free shows opens the guide; 3
            // of 3 does not.
            if (mAuthType == 0
                && pwdFreeGuideTimes < mPwdFreeGuideMaxTimes) {
                gotoGuidePwdFreePage();
            }
        }
    }

    /**
     * 显示指纹引导提示框
     */
    public final void showFingerPayGuideOrFinish() {
        // check_support_temp is a one-shot flag: it is read and then removed, and when it is
        // absent support is assumed.
        boolean checkSupport;
        if (MmkvStore.contains("check_support_temp")) {
            checkSupport = MmkvStore.getBoolean("check_support_temp");
            MmkvStore.remove("check_support_temp");
        } else {
            checkSupport = true;
        }

        IapLogUtils.printlnDebug(TAG, "dealWithPaidSuccessBeforeFinish"
            + " checkSupport:" + checkSupport
            + " mResultType:" + mResultType
            + " mIsSandBox:" + mIsSandBox
            + " mPayStatus:" + mPayStatus);

        // The finger guide is launched only for a successful non-sandbox pay; otherwise the
        // activity finishes. mGuideShownType becomes 1 first, which blocks any later password-free
        // launch. If the guide activity is missing, the error is logged and the screen stays open.
        if (mResultType == 0 && !mIsSandBox
            && checkSupport && mPayStatus == 0) {
            try {
                mGuideShownType = 1;
                Intent intent = new Intent();
                intent.setClassName(requireActivity(), "com.hihonor.iap.core.ui.inside.activity.FingerPayGuideActivity");
                intent.putExtra("iap_auth_token", mAuthToken);
                intent.putExtra("finger_tip_countdown", mFingerTipCountDown);
                startActivityForResult(intent, 10016);
            } catch (ActivityNotFoundException e) {
                IapLogUtils.printlnDebug(TAG, "FingerPayGuideActivity not found");
            }
        } else {
            requireActivity().finish();
        }
    }

    public final void gotoGuidePwdFreePage() {
        // Allows a single guide launch. A finger guide (1) or an earlier password-free launch (2)
        // blocks this call, and nothing in this class resets mGuideShownType to 0.
        if (mGuideShownType != 0) {
            IapLogUtils.printlnDebug(TAG, "think gotoGuidePwdFreePage, "
                + "Pay Guide Showed type: " + mGuideShownType + ", not show");
            return;
        }

        if (mResultType == 0 && !mIsSandBox
            && mPayStatus == 0) {
            try {
                // OK taps are disabled before launch and enabled again by onActivityResult when
                // request 10016 returns.
                mIsClickOk = false;
                if (!isFinishing()) {
                    mGuideShownType = 2;
                    Intent intent = new Intent();
                    intent.setClassName(requireActivity(), "com.hihonor.iap.core.ui.inside.activity.NoPwdPayGuideActivity");
                    intent.putExtra("iap_auth_token", mAuthToken);
                    startActivityForResult(intent, 10016);
                }
            } catch (ActivityNotFoundException e) {
                IapLogUtils.printlnDebug(TAG, "NoPwdPayGuideActivity not found");
            }
        }
    }

    /**
     * Does nothing while mIsClickOk is false. Otherwise it sets RESULT_OK with the reload flag and
     * posts the completion events, then picks what comes next. Non-core-inside mode finishes;
     * China goes straight to the finger-guide decision. Overseas, it compares auth type,
     * finger-pay state, device support and guide counts under the pay-guide pair.
     */
    public final void onOkClick(View view) {
        IapLogUtils.printlnDebug(TAG, "isPreventClickOk:" + mIsClickOk);
        if (mIsClickOk) {
            if (mResultIntent == null) {
                mResultIntent = new Intent();
            }
            // 购买结束，刷新相关页面
            Constants.IsRefresh = true;
            // mFlush is false only after CNL0600401, which makes this extra true so the H5 cashier
            // reloads. Every other path sends false.
            mResultIntent.putExtra("h5_cashier_need_reload", !mFlush);
            requireActivity().setResult(Activity.RESULT_OK, mResultIntent);
            IapLogUtils.printlnDebug(TAG,
                "message_body_data = " + mResultIntent.getSerializableExtra("message_body_data"));
            // setValue delivers synchronously and requires the main thread, which a click handler
            // runs on; postValue queues the second event instead.
            IapEventBus.get().with("eventBus_add_card_result", Boolean.class).setValue(true);
            IapEventBus.get().with("PayResulActToOk", Boolean.class).postValue(true);
            if (!iapContext.isCoreInside()) {
                // 非核心态直接关闭界面，不再引导设置指纹和免密支付
                requireActivity().finish();
                // Each early return first ends the instrumentation's click tracking, as the last
                // line does for the path that falls through.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (iapEnv.isChina(iapEnv.getSerCountry())) {
                // 国内版直接展示指纹引导界面，不用判断authType
                showFingerPayGuideOrFinish();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Counts are read fresh from the cache because a guide screen may have changed them
            // since the last check.
            int fingerGuideTimes = AuthSystemSetCache.getGuideCount();
            mFingerGuideMaxTimes = authSystemSetViewModel.getGuideTimesFromCache(1);
            boolean isEnableFingerPay = iapEnv.isEnableFingerPay();
            int pwdFreeGuideTimes = AuthSystemSetCache.getSecondaryGuideCount();
            mPwdFreeGuideMaxTimes = authSystemSetViewModel.getGuideTimesFromCache(2);
            IapLogUtils.printlnDebug(TAG, "authType:" + mAuthType
                + " isEnableFingerPay:" + isEnableFingerPay
                + " mPayGuideFirst:" + mPayGuideFirst
                + " mPayGuideTwo:" + mPayGuideTwo
                + " fingerGuideTimes:" + fingerGuideTimes
                + " fingerGuideMaxTimes:" + mFingerGuideMaxTimes
                + " pwdFreeGuideTimes:" + pwdFreeGuideTimes
                + " pwdFreeGuideMaxTimes:" + mPwdFreeGuideMaxTimes);
            // Only mPayGuideFirst 2 can reach the finger guide in this branch, since the inner
            // test also needs mPayGuideTwo 1. Example: config "2,1", auth type 0, finger pay
            // disabled, device support, password-free 3 of 3, finger 1 of 3 and mPwdFreeAllowed
            // true opens the finger guide. Anything else finishes.
            if (mPayGuideFirst == 2
                || (mPayGuideFirst == 0
                && mPayGuideTwo == 2)
                || (mPayGuideFirst == 0
                && mPayGuideTwo == 0)) {
                if (mAuthType == 0
                    && !isEnableFingerPay
                    && mIsHaveFingerAndSupport
                    && pwdFreeGuideTimes >= mPwdFreeGuideMaxTimes
                    && fingerGuideTimes < mFingerGuideMaxTimes
                    && mPwdFreeAllowed
                    && mPayGuideTwo == 1) {
                    showFingerPayGuideOrFinish();
                } else {
                    mPwdFreeAllowed = true;
                    requireActivity().finish();
                }
            } else if (mPayGuideFirst == 1
                || (mPayGuideFirst == 0
                && mPayGuideTwo == 1)) {
                // Example: config "1,2" with auth type 0, finger pay disabled, device support and
                // finger 2 of 3 opens the finger guide. A pair that matches neither branch, such
                // as "3,0" or "0,3", leaves the screen open.
                if (mAuthType == 0
                    && !isEnableFingerPay
                    && mIsHaveFingerAndSupport
                    && fingerGuideTimes < mFingerGuideMaxTimes) {
                    showFingerPayGuideOrFinish();
                } else {
                    requireActivity().finish();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stores false under the per-UUID ShowPayTips key and hides the banner now.
     * showPayOrBindResult reads the same key with a false default, so the banner stays hidden on
     * later results.
     */
    public final void onDoNotRemindClick(View view) {
        String key = "ShowPayTips" + ConfigUtil.getUUid();
        MmkvStore.putBoolean(key, false);
        binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the set-password screen with the stored sig and timestamp, mode 2 and an empty success
     * URL, then finishes this activity. Without a sig nothing happens. A launch failure is logged
     * and the screen stays open.
     */
    private void goToSetPayPwd(View view) {
        if (TextUtils.isEmpty(mSig)) {
            IapLogUtils.printlnInfo(TAG, "ips callBackUrl params error. param sig is null");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(requireActivity(),
                "com.hihonor.iap.core.ui.inside.activity.SetPayPwdActivity");
            intent.putExtra("authType", 0);
            intent.putExtra("sig", mSig);
            intent.putExtra("timestamp", mTimestamp);
            intent.putExtra("openUrlIfSuccess", "");
            intent.putExtra("mode", 2);
            startActivity(intent);
            requireActivity().finish();
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "Exception:" + e.getMessage());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reports the current pay status, error code, channel, order id and sandbox flag. Channel and
     * order id are filled only after showPayOrBindResult has run for a pay result.
     */
    private void reportHomeClickEvent() {
        HiAnayticsUtils.reportUpPayResultEvent("iap_pay_result_home_click", mPayStatus, mErrorCode,
            mChannelCode, mOrderId, mIsSandBox, false);
    }

    /**
     * Registered as the recent-apps callback; it sends the same event name and fields as the
     * home-key report.
     */
    private void reportRecentAppsClickEvent() {
        HiAnayticsUtils.reportUpPayResultEvent("iap_pay_result_home_click", mPayStatus, mErrorCode,
            mChannelCode, mOrderId, mIsSandBox, false);
    }

    /**
     * Ends loading, tells the view model that polling is finished, shows the result area and hides
     * the description, which handlePayFailReason may show again. The colour starts as green,
     * failure cases switch it to red, and it is applied to the icon at the end.
     */
    public final void showPayOrBindResult() {
        dismissLoading();
        payResultViewModel.setPayResultLoopFinished(true);
        binding.layoutResultContent.setVisibility(View.VISIBLE);
        binding.layoutGooglePayTips.tvDesc.setVisibility(View.GONE);
        int redColor = ContextCompat.getColor(requireActivity(), R.color.magic_functional_red);
        int greenColor = ContextCompat.getColor(requireActivity(), R.color.magic_functional_green);
        int textColor = greenColor;
        switch (mResultType) {
            case 1:
                IapLogUtils.printlnInfo(TAG, "showPayOrBindResult -- showBindCardResult");
                binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
                if (mPayFromH5) {
                    // 绑卡回调，通知h5添加成功
                    boolean isBindCardSuc = false;
                    // The H5 notification counts only the String "0" as a successful binding.
                    if (mResultInfo instanceof String && TextUtils.equals((String) mResultInfo, "0")) {
                        isBindCardSuc = true;
                    }
                    BindCardUtils.bindCardsNotify(isBindCardSuc);
                }
                try {
                    // mResultInfo may be an Integer or a numeric String; null or any other type
                    // stays 0, shown as success. A non-numeric String throws
                    // NumberFormatException, which is caught and leaves the layout's defaults.
                    // Codes other than 0, 1 and 2 change nothing.
                    int resultInfo = 0;
                    if (mResultInfo instanceof Integer) {
                        resultInfo = (Integer) mResultInfo;
                    } else if (mResultInfo instanceof String) {
                        resultInfo = Integer.parseInt(String.valueOf(mResultInfo));
                    }
                    IapLogUtils.printlnInfo(TAG, "showBindCardResult resultInfo = " + resultInfo
                        + ", mResultInfo = " + mResultInfo);
                    if (resultInfo == 0) {
                        binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
                            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled);
                        binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.bind_success);
                        Constants.IsRefresh = true;
                    } else if (resultInfo == 1 || resultInfo == 2) {
                        textColor = redColor;
                        binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
                            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled);
                        binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.set_fail);
                    }
                } catch (Exception e) {
                    IapLogUtils.printlnError(TAG, "exception = " + e.getMessage());
                }
                break;
            case 3:
                IapLogUtils.printlnInfo(TAG, "showPayOrBindResult -- showPaymentOffline");
                binding.tvSetGooglePay.setVisibility(View.GONE);
                binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
                binding.layoutGooglePayTips.tvRecordContent.setVisibility(View.GONE);
                binding.layoutGooglePayTips.tvRecordSubTitle.setVisibility(View.GONE);
                // When mResultInfo is a String, such as a description stored by showErrorDesc, it
                // replaces the status line at 16 sp.
                if (mResultInfo instanceof String) {
                    binding.layoutGooglePayTips.tvRecordTips.setTextSize(16.0F);
                    binding.layoutGooglePayTips.tvRecordTips.setText((String) mResultInfo);
                }
                binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
                    com.hihonor.iap.core.res.R.drawable.cs_not_verified_email_account_dlg);
                break;
            case 0:
                // For H5 pay, sig and timestamp come from the callback URL query; for example
                // sig=abc&timestamp=1700 gives mTimestamp 1700. A missing or unparsable timestamp
                // goes through stringToLong with fallback 0, so the password check is skipped.
                IapLogUtils.printlnInfo(TAG, "showPayOrBindResult -- showPayResult");
                // Native--如果是h5跳进来支付成功才判断是否弹窗
                if (mPayFromH5) {
                    IapLogUtils.printlnInfo(TAG, "mPayFromH5");
                    if (TextUtils.isEmpty(mCallBackUrl)) {
                        binding.tvSetGooglePay.setVisibility(View.GONE);
                    } else {
                        Uri uri = Uri.parse(mCallBackUrl);
                        if (uri != null) {
                            try {
                                mSig = uri.getQueryParameter("sig");
                                String timestamp = uri.getQueryParameter("timestamp");
                                IapLogUtils.printlnDebug(TAG,
                                    "sig = " + mSig + " timestamp = " + timestamp);
                                mTimestamp = StringUtils.stringToLong(timestamp, 0);
                                if (mTimestamp > 0 && !TextUtils.isEmpty(mSig)) {
                                    // 检查用户是否设置了支付密码
                                    checkPwdIsSet2();
                                }
                            } catch (Exception e) {
                                IapLogUtils.printlnError(TAG,
                                    "showPayOrBindResult Exception : " + e.getMessage());
                            }
                        }
                    }
                }

                // Without product info the banner is hidden and mPayStatus keeps its earlier
                // value: 4 by default, or 2 after a native error.
                if (mProductInfo == null) {
                    binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
                } else {
                    // The banner is shown only when the per-UUID flag is stored as true and
                    // core-inside mode is on.
                    if (MmkvStore.getBooleanOrDefault("ShowPayTips" + ConfigUtil.getUUid(), false)
                        && iapContext.isCoreInside()) {
                        binding.layoutGooglePayTips.layoutTips.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
                    }
                    mPayStatus = mProductInfo.getPurchaseState();
                    // The polled actual paid amount is preferred over the product's display price.
                    if (mObtainPayResultResp != null) {
                        binding.layoutGooglePayTips.tvRecordContent.setText(mObtainPayResultResp.getActualPayCashDisplay());
                    } else {
                        binding.layoutGooglePayTips.tvRecordContent.setText(mProductInfo.getDisplayPrice());
                    }
                    // Product type 2 is drawn as a subscription: the product-name line is hidden
                    // and the banner text switches to the subscription tips.
                    if (mProductInfo.getProductType() == 2) {
                        binding.layoutGooglePayTips.tvRecordSubTitle.setVisibility(View.GONE);
                        HwTextView mTipsContent = binding.layoutGooglePayTips.layoutTips.findViewById(
                            com.hihonor.uikit.phone.habannerpattern.widget.R.id.hnbannerpattern_tip_content);
                        mTipsContent.setText(com.hihonor.iap.core.res.R.string.subscribe_tips);
                    } else {
                        binding.layoutGooglePayTips.tvRecordSubTitle.setText(mProductInfo.getProductName());
                    }
                }
                // 0 is paid, 2 failed, 4 unpaid or pending, and any other value unknown. Every
                // case except paid and subscription success turns the icon red.
                switch (mPayStatus) {
                    case 0:
                        IapLogUtils.printlnInfo(TAG, "payed");
                        binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
                            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled);
                        binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.pay_success);
                        break;
                    case 2:
                        IapLogUtils.printlnInfo(TAG, "pay failed");
                        binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
                            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled);
                        // handlePayFailReason runs before the status text is set, and it may
                        // change the OK button text and mFlush.
                        handlePayFailReason();
                        binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.pay_fail);
                        binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
                        binding.layoutGooglePayTips.tvRecordTips.setTextColor(redColor);
                        textColor = redColor;
                        break;
                    case 4:
                        IapLogUtils.printlnInfo(TAG, "unPay");
                        // A subscription whose first charge is not immediate is drawn as a
                        // successful subscription even while unpaid. Other subscriptions show a
                        // waiting state, and ordinary products show unpaid.
                        if (mProductInfo != null
                            && mProductInfo.getSubscription() != null
                            && !mProductInfo.getSubscription().isPayImmediately()) {
                            showSubscriptionResult(greenColor);
                        } else {
                            if (mProductInfo != null && mProductInfo.getProductType() == 2) {
                                IapLogUtils.printlnInfo(TAG, "show subscription product waiting for result");
                                binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.iap_subscribe_waiting_for_result_tips);
                                binding.layoutGooglePayTips.ivRecordIcon.setBackground(UiUtil.getSvgDrawable(requireActivity(),
                                    com.hihonor.uikit.hniconpublictime.R.drawable.icsvg_public_time_bold,
                                    R.color.magic_color_quaternary));
                                binding.layoutGooglePayTips.tvRecordContent.setVisibility(View.GONE);
                            } else {
                                IapLogUtils.printlnInfo(TAG, "show normal product unpaid");
                                binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.unpay);
                                binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
                                    com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled);
                                binding.layoutGooglePayTips.tvRecordTips.setTextColor(redColor);
                            }
                            textColor = redColor;
                            binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
                            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled);
                        binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.pay_unknown);
                        binding.layoutGooglePayTips.layoutTips.setVisibility(View.GONE);
                        binding.layoutGooglePayTips.tvRecordTips.setTextColor(redColor);
                        textColor = redColor;
                        IapLogUtils.printlnInfo(TAG, "unknown");
                        break;
                }
                // Channel and order id are kept in fields so the home and recent-apps reports
                // reuse them; missing sources give empty strings.
                String channelCode = mObtainPayResultResp != null
                    ? mObtainPayResultResp.getChannelCode() : "";
                mChannelCode = channelCode;
                String orderId = mProductInfo != null ? mProductInfo.getOrderId() : "";
                mOrderId = orderId;
                HiAnayticsUtils.reportUpPayResultEvent(
                    "iap_pay_result_report",
                    mPayStatus,
                    mErrorCode,
                    mChannelCode,
                    mOrderId,
                    mIsSandBox,
                    false);
                // 读取支付引导配置（首选引导,次选引导）
                if (mPasswordSetStatus != null
                    && mPasswordSetStatus.getPwdIsSet() == 1
                    && mPayStatus == 0
                    && iapContext.isCoreInside()) {
                    // Reached only for a successful core-inside pay, and only when a successful
                    // checkPwdIsSet2 answer with the password set arrived before this call. The
                    // guide config is read only outside China.
                    boolean isChina = iapEnv.isChina(iapEnv.getSerCountry());
                    IapLogUtils.printlnDebug(TAG, "isChina:" + isChina);
                    if (!isChina) {
                        String authSysJson = AuthSystemSetCache.getCachedResult().getPayGuide();
                        if (TextUtils.isEmpty(authSysJson)) {
                            IapLogUtils.printlnDebug(TAG,
                                "checkPayGuideConfig authSystemSet  PayGuide Empty");
                            // An empty config falls back to "2,1", which means first choice 2 and
                            // second choice 1.
                            authSysJson = "2,1";
                        }
                        IapLogUtils.printlnDebug(TAG,
                            "checkPayGuideConfig payGuide: " + authSysJson);
                        String payGuide1 = String.valueOf(2);
                        String payGuide2 = String.valueOf(0);
                        // Parsing traces: "2,1" gives 2 and 1, and "1" gives 1 with the default 0.
                        // "," splits to an empty array, which is logged and keeps 2 and 0.
                        // stringToInt receives 2 and 0 as fallbacks for non-numeric parts.
                        String[] payGuideArray = authSysJson.split(",");
                        if (payGuideArray.length > 1) {
                            payGuide1 = payGuideArray[0];
                            payGuide2 = payGuideArray[1];
                        } else if (payGuideArray.length > 0) {
                            payGuide1 = payGuideArray[0];
                        } else {
                            IapLogUtils.printlnDebug(TAG,
                                "checkPayGuideConfig payGuideArray split error ");
                        }
                        mPayGuideFirst = StringUtils.stringToInt(payGuide1, 2);
                        mPayGuideTwo = StringUtils.stringToInt(payGuide2, 0);
                        // handlePwdFreeQueryResponse, which observes pwdFreeLiveData, reads the
                        // pair just parsed. This is the only place in this class that starts the
                        // query.
                        if (payResultViewModel != null) {
                            payResultViewModel.queryPwdFree();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The chosen colour is applied to layer 1 of the icon only when it is an
        // HnIconVectorDrawable; any other drawable keeps its own colours.
        Drawable drawable = binding.layoutGooglePayTips.ivRecordIcon.getBackground();
        if (drawable != null) {
            if (drawable instanceof HnIconVectorDrawable) {
                HnIconVectorDrawable vectorDrawable = (HnIconVectorDrawable) drawable;
                vectorDrawable.setLayerColor(textColor, 1);
                vectorDrawable.invalidateSelf();
            }
        }
    }

    /**
     * 显示订阅结果
     *
     * @param greenColor 指定的颜色
     */
    public final void showSubscriptionResult(int greenColor) {
        // Callers must ensure mProductInfo and its subscription are non-null, as the case 4 check
        // does. Success is shown in green with the second charge date and a price-per-period line.
        // For example, display price "4.99" and unit text "month" give "4.99/month".
        Subscription subscriptionInfo = mProductInfo.getSubscription();
        IapLogUtils.printlnInfo(TAG, "showSubscriptionResult success");

        binding.layoutGooglePayTips.ivRecordIcon.setBackgroundResource(
            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled);
        binding.layoutGooglePayTips.tvRecordContent.setVisibility(View.GONE);
        binding.layoutGooglePayTips.tvRecordTips.setText(com.hihonor.iap.core.res.R.string.iap_subscribe_success);
        binding.layoutGooglePayTips.tvRecordTips.setTextColor(greenColor);
        binding.layoutGooglePayTips.layoutTipsSubscription.setVisibility(View.VISIBLE);
        binding.layoutGooglePayTips.tvSubscribeDate.setText(DateUtils.formatDateStampYMD(requireActivity(),
            subscriptionInfo.getSecondChargeTime()));
        String unitTx = SubscriptionUtil.getSubscriptionPeriodUnitTx(requireActivity(),
            subscriptionInfo.getSubPeriod(),
            subscriptionInfo.getSubPeriodUnit());
        String perPrice = String.valueOf(mProductInfo.getDisplayPrice());
        String subFormatStr = perPrice + "/" + unitTx;
        binding.layoutGooglePayTips.tvPerPrice.setText(subFormatStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            IapLogUtils.printlnDebug(TAG,
                "onActivityResult:requestCode:" + requestCode + " resultCode:" + resultCode);
            // Handles only request 10016, which both guide screens use, and re-enables OK. In
            // China or outside core-inside mode it finishes. Overseas, result 1 stores the new
            // auth type and shows a success toast, 0 shows a failure toast and 2 only logs; these
            // three keep the screen open for another OK tap, and any other code finishes.
            if (requestCode == 10016) {
                mIsClickOk = true;
                if (iapContext.isCoreInside()) {
                    if (iapEnv.isChina(iapEnv.getSerCountry())) {
                        requireActivity().finish();
                        return;
                    }
                    int pwdFreeCurTimes = AuthSystemSetCache.getSecondaryGuideCount();
                    mPwdFreeGuideMaxTimes = authSystemSetViewModel.getGuideTimesFromCache(2);
                    // Example: 3 shows of a maximum of 3 clears mPwdFreeAllowed, so the next OK
                    // tap cannot open the finger guide through the first branch of onOkClick.
                    if (pwdFreeCurTimes == mPwdFreeGuideMaxTimes) {
                        mPwdFreeAllowed = false;
                    }
                    if (resultCode == 1) {
                        if (data != null) {
                            // Keeping the returned auth type lets the next OK tap see the new
                            // setting; a non-zero type stops every further guide.
                            mAuthType = data.getIntExtra("authType", 0);
                            IapLogUtils.printlnDebug(TAG, "onActivityResult:authType:" + mAuthType);
                        }
                        ToastUtils.show(requireActivity(), getString(
                            com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_tips_set_successfully),
                            Toast.LENGTH_SHORT);
                    } else if (resultCode == 0) {
                        ToastUtils.show(requireActivity(), getString(
                            com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_tips_set_failed),
                            Toast.LENGTH_SHORT);
                    } else if (resultCode == 2) {
                        IapLogUtils.printlnDebug(TAG, "user no open pwdFree.");
                    } else {
                        requireActivity().finish();
                    }
                } else {
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            // Any exception, such as requireActivity failing after the fragment detaches, is
            // logged instead of thrown.
            IapLogUtils.printlnError(TAG, "onActivityResult：Exception:" + e.getMessage());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. initViews creates the view models that observeViewModels and
        // dealIntent use, and the observers are attached before dealIntent may start polling. The
        // home-key listener is created last and registered by onStart, which follows.
        IapLogUtils.printlnWarn(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModels();
        dealIntent(requireActivity().getIntent());
        mFingerTipCountDown = System.currentTimeMillis();
        homeKeyListener = new HomeKeyListener(requireActivity());
        homeKeyListener.setHomeKeyCallback(this::reportHomeClickEvent);
        homeKeyListener.setRecentAppsCallback(this::reportRecentAppsClickEvent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换时立即调整布局
        adjustTipMargin();
        // Runs after the margin update so the widths are recomputed for the new orientation.
        adjustTextViewWidths();
    }

    /**
     * Gives the title and item views a common width: the larger measured width, capped at two
     * thirds of the screen. Example: a 1080-pixel screen caps at 720. Measured widths 300 and 500
     * give both 500, and 900 gives both 720. Measured widths come from the last layout pass, so
     * they are 0 before the first one.
     */
    public void adjustTextViewWidths() {
        // 收集需要调整宽度的TextView
        List<HwTextView> textViews = new ArrayList<>();
        textViews.add(binding.layoutGooglePayTips.tvTitle);
        textViews.add(binding.layoutGooglePayTips.tvItem);

        // 设置最大宽度为屏幕宽度的2/3
        int maxWidth = getResources().getDisplayMetrics().widthPixels * 2 / 3;

        // 计算所有TextView的最大宽度
        int maxTextWidth = 0;
        for (HwTextView textView : textViews) {
            int textWidth = textView.getMeasuredWidth();
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth;
            }
        }

        // 限制最大宽度
        if (maxTextWidth > maxWidth) {
            maxTextWidth = maxWidth;
        }
        // 设置所有TextView的宽度
        for (HwTextView textView : textViews) {
            // setWidth makes maxTextWidth both the minimum and the maximum width. The following
            // setMaxWidth raises the maximum back to the cap, so each view is at least
            // maxTextWidth and at most maxWidth wide.
            textView.setWidth(maxTextWidth);
            textView.setMaxWidth(maxWidth);
        }
    }

    /**
     * In split screen, the tip title gets a top margin of the middle vertical element size, with
     * all other margins 0. Otherwise the existing params are set back unchanged. Called from
     * initViews, onStart and onConfigurationChanged.
     */
    public final void adjustTipMargin() {
        boolean isInSplitScreen = ColumnSystemUtils.isSplitScreenNeeded(requireActivity());
        ViewGroup.MarginLayoutParams params =
            (ViewGroup.MarginLayoutParams) binding.layoutGooglePayTips.tipTitle.getLayoutParams();
        int marginVertical = (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_middle_2);
        if (isInSplitScreen) {
            params.setMargins(0, marginVertical, 0, 0);
        }
        binding.layoutGooglePayTips.tipTitle.setLayoutParams(params);
    }
}
