package com.hihonor.iap.core.ui.inside.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.about.AboutIapItemBean;

import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.AboutIapAdapter;

import com.hihonor.iap.core.ui.inside.RecyclerScrollBinding;
import com.hihonor.iap.core.utils.AssembleRequestInfoUtils;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 关于支付
 *
 */
@NBSInstrumented
public class AboutIapActivity extends BaseDefaultDisplayIapActivity {
    private static final String TAG = "AboutIapActivity";
    /**
     * Looked up once when the class loads and shared by every instance; it supplies the service
     * country and the region check that initList uses.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    public RecyclerScrollBinding binding;
    public AlertDialog dialog;
    public String serCountry;
    public AboutIapAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket creation, and the other lifecycle overrides
        // below wrap their super call the same way.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Blur is prepared before super.onCreate, and serCountry is assigned before it as well,
        // because initList reads serCountry to decide whether the close-payment row exists.
        getBlurAbility().prepare();
        serCountry = iapEnv.getSerCountry();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity window, and the
        // field is cleared afterwards.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 间价模糊，去掉背景
     */
    @Override
    public final void initBlurAbility() {
        // The title layout id and blur flag are set before the base setup runs. binding.scrollView
        // is read afterwards, so initView must already have set binding when this is called.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public final void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_about_iap);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.about_iap));
        initVersionAndCopyright();
        // Clearing the window background removes an extra drawn layer behind the bound layout.
        getWindow().setBackgroundDrawable(null);
    }

    public final void initVersionAndCopyright() {
        // The version label comes from app meta-data; String.valueOf turns a missing entry into
        // the text "null" rather than throwing.
        String versionName = String.valueOf(IapUtils.getMetaData("com.hihonor.iap.core.version_name"));
        ((HwTextView) binding.dividerView.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_version_name)).setText(versionName);
        // 版权信息
        int startYear = 2022;
        int endYear = 2025;
        binding.headerText.setText(getString(com.hihonor.iap.core.res.R.string.iap_copyright, startYear, endYear));
        initList();
    }

    public final void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AboutIapAdapter();
        ArrayList<AboutIapItemBean> items = new ArrayList<>();
        // The second constructor argument numbers each row, and rows are added in display order,
        // so adapter positions 0, 1 and 2 match the branches in bindItemClickListener.
        AboutIapItemBean about1 = new AboutIapItemBean(getString(com.hihonor.iap.core.res.R.string.iap_user_agreement), 0);
        AboutIapItemBean about2 = new AboutIapItemBean(getString(com.hihonor.iap.core.res.R.string.iap_privacy_statement), 1);
        items.add(about1);
        items.add(about2);
        if (iapEnv.isChina(serCountry)) {
            AboutIapItemBean about3 = new AboutIapItemBean(getString(com.hihonor.iap.core.res.R.string.close_payment), 2);
            items.add(about3);
        }
        adapter.items = items;
        binding.recyclerView.setAdapter(adapter);
        // Row size is fixed, and nested scrolling, overscroll and physical fling are turned off,
        // leaving scrolling to the outer scroll view.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.enableOverScroll(false);
        binding.recyclerView.enablePhysicalFling(false);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    float mDensity = getActivity().getResources().getDisplayMetrics().density;
                    // Only the last row gets bottom spacing: 24dp converted to pixels, e.g.
                    // density 2.75 gives round(66.0) = 66 px and density 3 gives 72 px. Every
                    // other row gets 0.
                    if (position == adapter.getItemCount() - 1) {
                        // 最后一个条目到底部有个24dp的间距
                        outRect.bottom = Math.round(24.0F * mDensity);
                    } else {
                        outRect.bottom = 0;
                    }
                }
            }
        });
        bindItemClickListener();
    }

    public final void bindItemClickListener() {
        adapter.itemClickListener = (itemView, position, id) -> {
            // Positions follow the rows built in initList. Position 0 opens the user agreement
            // (path 1) and 1 opens the privacy statement (path 2). Position 2, present only in the
            // China list, logs a click event and asks for confirmation. The listener returns false
            // in every case.
            if (position == 0) {
                // 查看用户协议
                openPolicyPage(1);
            } else if (position == 1) {
                // 查看隐私声明
                openPolicyPage(2);
            } else if (position == 2) {
                // 关闭支付
                HiAnayticsUtils.reportBillingSwitch("iap_close_billing_menu_click",
                        null);
                showClosePaymentDialog(getActivity());
            } else {
                IapLogUtils.printlnInfo(TAG, "itemClickError");
            }
            return false;
        };
    }

    public final void showClosePaymentDialog(final Context context) {
        // Cancel logs the "cancel" choice and closes the dialog; shut down hands off to
        // closePayment, which ends the page.
        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context));
        dialog.setNegativeButton(com.hihonor.iap.core.res.R.string.iap_cancel, (dialog1, which) -> {
            HiAnayticsUtils.reportBillingSwitch("iap_close_billing_button_click", "cancel");
            dialog1.dismiss();
        });
        dialog.setPositiveButton(com.hihonor.iap.core.res.R.string.btn_shut_down,(dialogInterface, i) -> {
            closePayment(context, dialogInterface, i);
        });
        dialog.setMessage(context.getResources().getString(com.hihonor.iap.core.res.R.string.close_payment_text));
        // The built dialog is stored in the field so onDestroy can dismiss it, and it is shown
        // only while the activity is not finishing.
        this.dialog = dialog.create();
        if (!isFinishing() && !this.dialog.isShowing()) {
            this.dialog.show();
        }
        // Button colors are set after show because an AlertDialog creates its buttons when it is
        // first shown. The confirm button is tinted red; the cancel button is recolored only on
        // newer system UI versions.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.magic_functional_red));
        if (DeviceUtil.isHigherThanMagicUI9()) {
            this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.magic_dialog_alert_button_text));
        }
    }

    public final void closePayment(Context context, DialogInterface dialogInterface, int i) {
        // The flag is written with commit, which writes synchronously. AccountShellActivity opens
        // the same store with the same mode 4, reads false on its next launch and routes to the
        // guide page instead of the payments page.
        SharedPreferences preferences = context.getSharedPreferences("IAP_PREFERENCE", 4);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("isShowIAP", false);
        edit.commit();
        HiAnayticsUtils.reportBillingSwitch("iap_close_billing_button_click", "close");
        // RESULT_OK tells the caller that payment was switched off before this page closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch and key events are first passed to the instrumentation hooks, and the platform's
        // own dispatch result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * sourcePath selects which policy is requested (1 user agreement, 2 privacy statement, per the
     * click handler) and is folded into a request bundle for the web page.
     */
    public final void openPolicyPage(int sourcePath) {
        try {
            Bundle bundleData = AssembleRequestInfoUtils.getAgreeIntentBundleData(
                        AssembleRequestInfoUtils.getPrivacyPolicyRequest(sourcePath),
                        Constants.PrivacyPolicyFromScene.FROM_SCENE_ACTIVITY);
            Intent intent = new Intent();
            // The web activity is named by a class string and pinned to this app's own package, so
            // the intent resolves inside the app.
            intent.setClassName(getActivity(), "com.hihonor.iap.core.ui.activity.BaseWebActivity");
            intent.putExtra("force_portrait", true);
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("message_body_data", bundleData);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // Any failure while building or starting the intent is logged and swallowed, leaving
            // the about page open.
            ExceptionLogger.logError(e, StringBuilderHelper.create("Exception: "), TAG);
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
