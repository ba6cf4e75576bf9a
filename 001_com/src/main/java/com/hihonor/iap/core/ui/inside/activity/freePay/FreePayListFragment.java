/*
 * Shows the user's password-free payment signings and lets the user cancel or open each one. The
 * list comes as JSON in the fragment arguments, and row clicks arrive through the adapter's static
 * listener at onItemStatusClick. Status 1 opens CancelFreePayActivity, and status 0 sends
 * openUserFreePay on the IO scheduler. Replies come back through LiveData on the activity-scoped
 * FreePayViewModel: a new list replaces the adapter rows and may show a "closed" toast, an open
 * reply is converted and passed to directPay, and each error becomes a toast. currentFreePayConfig
 * remembers the last clicked row so a later list can be compared with it.
 */
package com.hihonor.iap.core.ui.inside.activity.freePay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.ErrorDialogUtils;
import com.ixdario.fido.asmapi.FreePayFragmentCallback;
import com.ixdario.fido.asmapi.FreePayObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.IpsPaymentWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.freepay.FreePayConfig;
import com.hihonor.iap.core.bean.freepay.OpenFreePayResponse;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.CardListBinding;
import com.hihonor.iap.core.ui.inside.FreePayListAdapter;
import com.hihonor.iap.core.ui.inside.FreePayViewModel;
import com.hihonor.iap.core.utils.AppInstallationCheckUtils;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ProductIntentDirectResult;
import com.hihonor.it.ips.cashier.api.databean.BankRequestInfoDTO;
import com.hihonor.it.ips.cashier.payment.api.PaymentType;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@NBSInstrumented
public class FreePayListFragment extends BaseIapFragment {

    private static final String TAG = "FreePayListFragment";

    public static final int DEFAULT_STATUS = 0;

    public CardListBinding binding;

    public FreePayViewModel freePayViewModel;

    public FreePayListAdapter freePayAdapter;

    /**
     * Bank code of the row whose opening was last requested; refreshOpenFreePayData reads it when
     * the server reply arrives, to choose the payment type.
     */
    public String bankCode;

    /**
     * Filled only by initData from the arguments; if no arguments exist it stays null and
     * onFreePayListChanged then skips copying into it.
     */
    public ArrayList<FreePayConfig> freePayConfigList = null;
    /**
     * 待取消特征的免密签约信息
     */
    public FreePayConfig currentFreePayConfig = new FreePayConfig();
    /**
     * 免密单笔限额
     */
    public String limitAmount;

    // 支付结果回调
    public FreePayFragmentCallback ipsPaymentCallback;

    /**
     * Inflates without a parent and binds the view through data binding; the NBS calls bracket the
     * work so it can be timed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_payment_free_pay_layout, null);
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public final void onPause() {
        // Closes any loading dialog when another screen, such as CancelFreePayActivity, covers
        // this one.
        super.onPause();
        IapLogUtils.printlnDebug(TAG, "onPause");
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // The listener is static and its lambda captures this fragment, so it is cleared here;
        // otherwise the adapter would keep a reference to a fragment whose view is gone.
        FreePayListAdapter.listener = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IapLogUtils.printlnDebug(TAG, "onViewCreated");
        // Scoped to the activity, so the view model and its LiveData outlive this view and are
        // shared with anything else using the same activity.
        freePayViewModel = new ViewModelProvider(getActivity()).get(FreePayViewModel.class);
        // The adapter must exist before observers are added, because list updates write straight
        // into freePayAdapter.items.
        initAdapter();
        initLiveDataObservers(getActivity());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        IapLogUtils.printlnDebug(TAG, "onResume CurrentFreePayConfig =" + currentFreePayConfig);
        // Re-queries on every resume, including the return from CancelFreePayActivity, so a status
        // changed elsewhere can reach the list; the remembered row is passed along.
        if (freePayViewModel != null) {
            freePayViewModel.queryFreePayConfigs(currentFreePayConfig);
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    private void initAdapter() {
        IapLogUtils.printlnDebug(TAG, "initAdapter");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        freePayAdapter = new FreePayListAdapter();
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(freePayAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.enableOverScroll(false);
        binding.recyclerView.enablePhysicalFling(false);
        setAdapterListener();
        initData();
    }

    public final void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments hold the single-payment limit and the config list as a JSON string;
            // the FreePayConfigListType token lets JsonUtil build an ArrayList<FreePayConfig> from
            // it.
            limitAmount = bundle.getString("message_free_limit_amount");
            String freeInfoList = bundle.getString("message_free_list_data");
            TypeToken<ArrayList<FreePayConfig>> freePayInfoType = new FreePayConfigListType();
            freePayConfigList = JsonUtil.parse(freeInfoList, freePayInfoType.getType());
        }

        // The description is set whether or not the list is empty, with limitAmount filling the
        // placeholder in password_free_pay_desc.
        binding.emptyText.setText(String.format(Locale.ROOT,
                getResources().getString(R.string.password_free_pay_desc), limitAmount));
        // A null or empty list hides the list view, leaving only the description text.
        if (freePayConfigList == null || freePayConfigList.isEmpty()) {
            IapLogUtils.printlnDebug(TAG, "rv= GONE");
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            IapLogUtils.printlnDebug(TAG, "freePayInfoList=" + freePayConfigList.toString());
            binding.recyclerView.setVisibility(View.VISIBLE);
            refreshFreePayList(freePayConfigList);
        }
    }

    public final void refreshFreePayList(List<FreePayConfig> freePayConfigList) {
        // A null or empty list is ignored, so the adapter keeps its previous rows.
        if (freePayConfigList != null && !freePayConfigList.isEmpty()) {
            IapLogUtils.printlnDebug(TAG, "freePayInfoList=" + freePayConfigList.toString());
            // 判断是否为免密关闭Toast，若是则弹出Toast
            refreshToast(freePayConfigList);
            // The toast check above runs before the rows are replaced. The adapter's own list is
            // then cleared and refilled in place, and every row is redrawn.
            freePayAdapter.items.clear();
            freePayAdapter.items.addAll(freePayConfigList);
            freePayAdapter.notifyDataSetChanged();
        }
    }

    public final void setAdapterListener() {
        IapLogUtils.printlnDebug(TAG, "initListener");
        // 监听为适配器的静态字段
        FreePayListAdapter.listener = (itemView, pos, freePayStatus) -> {
            onItemStatusClick(itemView, pos, freePayStatus);
        };
    }

    public final void onItemStatusClick(View itemView, int pos, int freePayStatus) {
        // freePayStatus is the clicked row's status: 1 (signed) leads to the cancel screen, 0 (not
        // signed) starts the open flow, and 2 (closing) and other values are only logged.
        switch (freePayStatus) {
            case 1:
                IapLogUtils.printlnDebug(TAG, "FREE_PAY_STATUS_OPEN position=" + pos);
                // The clicked row is remembered for refreshToast and later handlers; pos must be a
                // valid index into items.
                currentFreePayConfig =
                        freePayAdapter.items != null ? (FreePayConfig) freePayAdapter.items.get(pos) : null;
                if (currentFreePayConfig != null) {
                    // The host activity's result is set to OK before the cancel screen starts, so
                    // its caller sees OK even if the user backs out.
                    notifyResultChanged();
                    Intent intent = new Intent(getActivity(), CancelFreePayActivity.class);
                    // The row goes to CancelFreePayActivity as JSON, together with the
                    // single-payment limit.
                    intent.putExtra("message_free_info",
                            JsonUtil.toJson(currentFreePayConfig));
                    intent.putExtra("message_free_limit_amount", limitAmount);
                    startActivity(intent);
                }
                break;
            case 0:
                IapLogUtils.printlnDebug(TAG, "FREE_PAY_STATUS_CLOSE position=" + pos);
                // 开通免密前，先检测是否有支付宝客户端，有再进行免密开通
                if (!AppInstallationCheckUtils.isInstallAli(AppContextHolder2.getInstance().getContext())) {
                    IapLogUtils.printlnDebug(TAG, "ali app not install");
                    // If the app is missing, a confirm dialog names it and the method returns
                    // before any state changes, so currentFreePayConfig keeps its earlier value.
                    ErrorDialogUtils.showConfirmDialog(getActivity(), getString(R.string.need_to_install,
                            getString(R.string.subscribe_type_ali)), getString(R.string.i_known),
                            null, null);
                    return;
                }
                currentFreePayConfig =
                        freePayAdapter.items != null ? (FreePayConfig) freePayAdapter.items.get(pos) : null;
                if (currentFreePayConfig != null) {
                    notifyResultChanged();
                    // Saved now because refreshOpenFreePayData needs it later to pick the payment
                    // type.
                    bankCode = currentFreePayConfig.getIpsBankCode();
                    // The dialog stays until onPause, onOpenFreePayError or a parameter failure in
                    // refreshOpenFreePayData closes it.
                    showLoadingDialog(false, R.string.password_free_pay_opening);
                    // 请求开通免密支付
                    FreePayConfig config = currentFreePayConfig;
                    // Headers stay empty; the body carries only the account type and bank code of
                    // the clicked row.
                    HashMap<String, String> headers = new HashMap<>();
                    HashMap<String, Object> params = new HashMap<>();
                    if (config != null) {
                        params.put("bankAccountType", config.getBankAccountType());
                        params.put("ipsBankCode", config.getIpsBankCode());
                    }
                    // The request runs on the IO scheduler, and its result is handled on the main
                    // thread by a FreePayObserver that holds the view model.
                    ServiceLocator.getDefault().getOrNull(IAP.class).openUserFreePay(headers, params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FreePayObserver(freePayViewModel));
                }
                break;
            case 2:
                IapLogUtils.printlnDebug(TAG, "FREE_PAY_STATUS_CLOSING");
                break;
            default:
                IapLogUtils.printlnDebug(TAG, "FREE_PAY_STATUS_default");
                break;
        }
    }

    /**
     * Marks the host activity's result as OK with an empty intent; it does nothing when the
     * fragment is not attached.
     */
    public final void notifyResultChanged() {
        IapLogUtils.printlnDebug(TAG, "setFreePayListChangeResult");
        if (getActivity() != null) {
            Intent data = new Intent();
            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }

    /**
     * Example: the remembered row has account type A, bank code B and status 1, and the new list
     * holds A/B with status 0, so the "closed" toast shows. A status of 1 then 1, or no remembered
     * row, gives no toast; every matching item can toast.
     */
    public final void refreshToast(List<FreePayConfig> freePayConfigList) {
        IapLogUtils.printlnDebug(TAG, "refreshToast");
        for (FreePayConfig freePayConfig : freePayConfigList) {
            // 判断是否为免密关闭Toast，若是则弹出Toast
            if (this.currentFreePayConfig != null && freePayConfig != null) {
                if (Objects.equals(this.currentFreePayConfig.getBankAccountType(),
                        freePayConfig.getBankAccountType())
                        && Objects.equals(this.currentFreePayConfig.getIpsBankCode(),
                        freePayConfig.getIpsBankCode())) {
                    IapLogUtils.printlnDebug(TAG,
                            "refreshToast FreePayStatus= " + freePayConfig.getFreePayStatus()
                                    + " CurrentFreePayConfig= "
                                    + this.currentFreePayConfig.getFreePayStatus());
                    // Both statuses are null-checked first because comparing the boxed values with
                    // 0 and 1 unboxes them.
                    if (freePayConfig.getFreePayStatus() != null
                            && this.currentFreePayConfig.getFreePayStatus() != null
                            && freePayConfig.getFreePayStatus() == 0
                            && this.currentFreePayConfig.getFreePayStatus() == 1) {
                        IapLogUtils.printlnDebug(TAG, "Toast free pay closed");
                        ToastUtils.showShort(getActivity(),
                                getString(R.string.password_free_pay_closed));
                    }
                }
            }
        }
        // 若重新freePayConfig变为关闭，且currentConfig为开启，则toast
    }

    /**
     * Observer for openFreePayData. It turns the server's open reply into a bank request and
     * passes it to the payment API's directPay; a null reply is ignored.
     */
    public final void refreshOpenFreePayData(OpenFreePayResponse freePayRep) {
        IapLogUtils.printlnDebug(TAG, "OpenFreePay");
        IapLogUtils.printlnDebug(TAG, "refreshOpenFreePayData");
        if (freePayRep != null) {
            IpsPaymentWrapper ipsSdkWrapper = new IpsPaymentWrapper();
            FragmentActivity activity = getActivity();
            ProductIntentDirectResult.BankRequestInfo bankRequestInfo = freePayRep.getBankRequestInfo();
            String bankCodeStr = bankCode;
            // The callback is created once and reused for later openings; it is set on the static
            // freePayCallback only after the checks below pass.
            if (this.ipsPaymentCallback == null) {
                this.ipsPaymentCallback = new FreePayFragmentCallback(this);
            }
            FreePayFragmentCallback ipsPaymentCallback = this.ipsPaymentCallback;
            // A missing payment API or bank code ends the flow: the loading dialog is closed and a
            // parameter error is reported. The isEmpty check also keeps null out of the string
            // switch below, which would throw on null.
            if (ipsSdkWrapper.ipsPaymentApi == null || TextUtils.isEmpty(bankCodeStr)) {
                dismissLoading();
                ErrorUtils.processParamsError("IpsSdkWrapper", "directPay failed cause param is illegal");
                return;
            }
            IpsPaymentWrapper.freePayCallback = ipsPaymentCallback;
            IapLogUtils.printlnDebug("IpsSdkWrapper", "directPay");
            // 对入参做一个转换
            BankRequestInfoDTO bankRequestInfoNew = new BankRequestInfoDTO();
            bankRequestInfoNew.setCharset(bankRequestInfo.getCharset());
            ProductIntentDirectResult.BankRequestInfo.FormInputs formInputs = bankRequestInfo.getFormInputs();
            // Only orderInfo goes into the new form inputs; charset, MIME type, submit method and
            // URL are copied as they are.
            final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("orderInfo", formInputs.getOrderInfo());
            bankRequestInfoNew.setFormInputs(linkedHashMap);
            bankRequestInfoNew.setMimeType(bankRequestInfo.getMimeType());
            bankRequestInfoNew.setSubmitMethod(bankRequestInfo.getSubmitMethod());
            bankRequestInfoNew.setSubmitUrl(bankRequestInfo.getSubmitUrl());
            PaymentType paymentType;
            // Example: WXPAY maps to WXSUBSCRIPTIONPAY and ALIPAY to ALISUBSCRIPTIONPAY; any other
            // code sends a null payment type to directPay.
            switch (bankCodeStr) {
                case "WXPAY":
                    paymentType = PaymentType.WXSUBSCRIPTIONPAY;
                    break;
                case "ALIPAY":
                    paymentType = PaymentType.ALISUBSCRIPTIONPAY;
                    break;
                default:
                    IapLogUtils.printlnDebug("IpsSdkWrapper", "getPaymentType null.");
                    paymentType = null;
                    break;
            }
            ipsSdkWrapper.ipsPaymentApi.directPay(activity, bankRequestInfoNew, paymentType);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged; the list is refreshed by the query in onResume instead.
        if (resultCode == Activity.RESULT_OK) {
            IapLogUtils.printlnDebug(TAG, "requestCode= " + requestCode + " resultCode= " + resultCode);
        }
    }

    /**
     * Observer for freePayStatusData; the value is only logged.
     */
    public final void onCancelFreePayResult(Boolean canelFreePayRep) {
        IapLogUtils.printlnDebug(TAG, "CancelFreePay");
        IapLogUtils.printlnDebug(TAG, "canelFreePayRep = " + canelFreePayRep);
    }

    /**
     * Order matters here. refreshFreePayList compares the new list with currentFreePayConfig for
     * the "closed" toast, and only then is the remembered row cleared, so one status change toasts
     * once.
     */
    private void onFreePayListChanged(List<FreePayConfig> canelFreePayRep) {
        if (freePayConfigList != null) {
            freePayConfigList.clear();
            freePayConfigList.addAll(canelFreePayRep);
        }
        refreshFreePayList(canelFreePayRep);
        currentFreePayConfig = null;
    }

    /**
     * Clearing the remembered row means the next resume queries with null and no toast can match.
     */
    private void onFreePayError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnError(TAG,
                "FreePayErrorLiveData" + errorDataBean.code + errorDataBean.desc);
        showErrorToast(errorDataBean.code, errorDataBean.desc);
        currentFreePayConfig = null;
    }

    /**
     * Closes the dialog shown when opening started; currentFreePayConfig and bankCode are kept.
     */
    private void onOpenFreePayError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnError(TAG,
                "OpenFreePayError" + errorDataBean.code + errorDataBean.desc);
        dismissLoading();
        showErrorToast(errorDataBean.code, errorDataBean.desc);
    }

    private void onCancelFreePayError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnError(TAG,
                "CancelFreePayError" + errorDataBean.code + errorDataBean.desc);
        showErrorToast(errorDataBean.code, errorDataBean.desc);
    }

    /**
     * Six streams are observed: the config list, its error, the open reply, its error, the cancel
     * status and its error, each with its own handler. The given owner, not the view, bounds them.
     */
    public final void initLiveDataObservers(LifecycleOwner lifecycleOwner) {
        IapLogUtils.printlnDebug(TAG, "initLiveDataObservers");
        freePayViewModel.freePayConfigListData.observe(lifecycleOwner, this::onFreePayListChanged);
        freePayViewModel.freePayConfigErrorData
                .observe(lifecycleOwner, this::onFreePayError);
        freePayViewModel.openFreePayData
                .observe(lifecycleOwner, this::refreshOpenFreePayData);
        freePayViewModel.openFreePayErrorData.observe(lifecycleOwner, this::onOpenFreePayError);
        freePayViewModel.freePayStatusData.observe(lifecycleOwner, this::onCancelFreePayResult);
        freePayViewModel.freePayErrorData.observe(lifecycleOwner, this::onCancelFreePayError);
    }

    public final void showErrorToast(int code, String msg) {
        // A message equal to the network_error text takes priority, and the code is then not
        // looked at.
        if (TextUtils.equals(getString(R.string.network_error), msg)) {
            ToastUtils.showShort(getActivity(), getString(R.string.network_error));
            return;
        }
        // Example: code 2008 or 2005 shows account_expired, 330006 or 10443 shows the open error,
        // and any unlisted code falls to the generic payment-service text.
        switch (code) {
            case 2009:
                ToastUtils.showShort(getActivity(), getString(R.string.account_cancelled));
                break;
            case 2008:
            case 2005:
                ToastUtils.showShort(getActivity(), getString(R.string.account_expired));
                break;
            case 330002:
                ToastUtils.showShort(getActivity(),
                        getString(R.string.password_free_pay_open_error_black));
                break;
            case 330006:
            case 10443:
                ToastUtils.showShort(getActivity(),
                        getString(R.string.password_free_pay_open_error));
                break;
            case 330001:
                // Only 330001 also re-queries the list with the remembered row before showing the
                // close error.
                if (freePayViewModel != null) {
                    freePayViewModel.queryFreePayConfigs(currentFreePayConfig);
                }
                ToastUtils.showShort(getActivity(),
                        getString(R.string.password_free_pay_close_error));
                break;
            case 20014:
            case 10002:
                ToastUtils.showShort(getActivity(),
                        getString(R.string.password_free_pay_close_error));
                break;
            default:
                ToastUtils.showShort(getActivity(), getString(R.string.error_payment_service));
                break;
        }
    }
}
