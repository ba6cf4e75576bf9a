/*
 * Shows a guide screen for changing the home country and builds a presenter from the logged-in
 * account and the launch Intent. The confirm button hands control to that presenter through
 * process(). The presenter answers through the SessionCallback methods: a toast, a failure dialog,
 * or one of three follow-up activities opened under request codes 10001, 10002 and 10003.
 * onActivityResult routes each code back and decides whether to finish with a result for the
 * caller, which gets failures as an ErrorStatus under the "parce" extra. Analytics events carry
 * the transId made in onCreate and are sent only for accounts on a Chinese site.
 */
package com.hihonor.hnid20.homecountry;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdario.fido.asmapi.AccountSiteUtil;
import com.ixdario.fido.asmapi.AccountTask;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HomeCountryGuidePresenter;
import com.ixdario.fido.asmapi.SessionCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.servicecountry.ServiceCountryChangeActivity;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class HomeCountryGuideActivity extends Base20Activity implements SessionCallback, ConfigChangeListener {
    private static final String TAG = "HomeCountryGuideActivity";
    public HwButton confirmBtn;
    public HwButton cancelBtn;
    /**
     * Transaction id created once in onCreate, attached to every analytics event and forwarded as
     * the "transID" extra to the follow-up activities.
     */
    public String transId;
    public HwTextView topTitle;
    /**
     * Holds the HomeCountryGuidePresenter built in onCreate; it must exist before the layout is
     * bound, because the confirm button calls its process().
     */
    public AccountTask homeCountryPresenter;
    /**
     * Package name read from the "extraCallingPackage" launch extra, used only to build the
     * analytics scene description.
     */
    public String callingPackage;
    public LinearLayout btnLinearLayoutOk;
    public RelativeLayout topImageLayout;

    /**
     * Views start null and are bound later by initResourceRefs, which runs again on every
     * configuration change handled by doConfigurationChange.
     */
    public HomeCountryGuideActivity() {
        super();

        confirmBtn = null;
        cancelBtn = null;
        topTitle = null;
        btnLinearLayoutOk = null;
        topImageLayout = null;
    }

    /**
     * 确认按钮点击
     *
     * @param view 按钮
     */
    private void onConfirmClick(View view) {
        // The instrumentation enter and exit calls bracket the whole handler, so the exit call
        // must stay after the presenter call and the analytics event.
        NBSActionInstrumentation.onClickEventEnter(view);
        // Delegates the change request to the presenter, whose outcome comes back through the
        // callback methods below.
        homeCountryPresenter.process();
        onMessage("HNID_CLICK_HOME_COUNTRY_GUID_OK");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 变更失败提示框点击知道了
     *
     * @param dialog dialog
     * @param whichButton 按键
     */
    private void onTooFrequentKnownClick(DialogInterface dialog, int whichButton) {
        // Only a real dialog closes the screen; with a null dialog the click is ignored and the
        // activity stays open.
        if (dialog != null) {
            onMessage("HNID_CLICK_HOME_COUNTRY_GUID_TOO_FREQUENT_FAILURE_I_KNOWN");
            // Finishes with RESULT_CANCELED and no data, so in this case the caller gets no
            // ErrorStatus.
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        }
    }

    @Override
    public void onComplete() {
        LogX.i(TAG, "enter showRequestFailedToast", true);

        // Only a toast is shown; the screen stays open and no result is set.
        DialogHelper2.showToast(this, getString(R.string.CS_ERR_for_unable_get_data));
    }

    @Override
    public void onFailure(String errNote) {
        LogX.i(TAG, "enter showModifyOLCDialog", true);

        // The presenter's error text is the dialog body, and the single button closes the screen
        // through onTooFrequentKnownClick.
        Dialog dialog =
                DialogHelper2.createMessageButtonDialog(this, errNote,
                        getString(R.string.hnid_string_home_country_change_fail_dialog_head),
                        getString(R.string.CS_know), this::onTooFrequentKnownClick).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public void onSuggestions(ArrayList<String> occupationSuggestions) {
        LogX.i(TAG, "enter jumpHomeCountryChangeAllowedActivity", true);

        // Copies all launch extras and adds transID, so the next screen sees the same arguments
        // plus the analytics id.
        Bundle bundle = new Bundle();
        try {
            bundle.putAll(getIntent().getExtras());
            bundle.putString("transID", transId);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            doCancel(new ErrorStatus(31, "account is not login"));
            return;
        }

        // 跳转到国家变更允许页面
        Intent providerListAct = HomeCountryChangeAllowedActivity.newIntent(occupationSuggestions);
        providerListAct.setPackage(HnAccountConstants.HNID_APPID);
        providerListAct.putExtras(bundle);
        // Request code 10003 is matched in onActivityResult, where only RESULT_OK finishes this
        // screen.
        startActivityForResult(providerListAct, 10003);
    }

    @Override
    public void onDismiss2() {
        LogX.i(TAG, "enter jumpHomeCountryChangeActivity", true);

        Bundle bundle = new Bundle();
        try {
            bundle.putAll(getIntent().getExtras());
            bundle.putString("transID", transId);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            doCancel(new ErrorStatus(31, "account is not login"));
            return;
        }

        // 跳转到服务国变更页面
        Intent serviceCountryChangeActivity =
                new Intent(this, ServiceCountryChangeActivity.class);
        serviceCountryChangeActivity.setPackage(HnAccountConstants.HNID_APPID);
        serviceCountryChangeActivity.putExtras(bundle);
        // Request code 10001 sends the result to onServiceCountryResult.
        startActivityForResult(serviceCountryChangeActivity, 10001);
    }

    /**
     * A success passes straight through to the caller, and so does a cancel whose ErrorStatus code
     * is not 40. A cancel with no data, no ErrorStatus or code 40, and any other result code,
     * leave this screen open. Example: a cancel carrying code 45 finishes with RESULT_CANCELED,
     * while code 40 keeps the guide visible.
     */
    public final void onServiceCountryResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            ErrorStatus errorStatus = data.getParcelableExtra("parce");
            if ((errorStatus != null) && (40 != errorStatus.getErrorCode())) {
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            }
        }
    }

    /**
     * Ends the screen with RESULT_CANCELED and the given ErrorStatus in the "parce" extra, the
     * same key onServiceCountryResult reads from child results.
     */
    public final void doCancel(ErrorStatus erorrInfo) {
        LogX.i(TAG, "enter doCancel", true);

        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("parce", erorrInfo);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onMessage(String skyName) {
        // Events are reported only when a cached account exists and its site id is a Chinese site;
        // otherwise the call does nothing.
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount != null && AccountSiteUtil.isChineseSite(hnAccount.getSiteIdByAccount())) {
            HiAnalyticsUtil.getInstance().onEventReport(skyName, transId,
                    AnaHelper.getScenceDes(false, callingPackage),
                    new String[] {HomeCountryGuideActivity.class.getSimpleName()});
        }
    }

    /**
     * 初始化取消按钮
     */
    public final void initCancelButton()
    {
        LogX.i(TAG, "enter initCancelBtn", true);

        cancelBtn = findViewById(R.id.cancel_but);
        // A layout without the cancel button skips the listener instead of failing.
        if (null == cancelBtn)
        {
            LogX.i(TAG, "mCancelBtn is null", true);
            return;
        }
        cancelBtn.setOnClickListener(onCancelClickListener);
    }

    public final void initConfirmButton() {
        LogX.i(TAG, "enter initConfirmButton", true);

        btnLinearLayoutOk = findViewById(R.id.hc_btn_ok_layout);
        confirmBtn = findViewById(R.id.hc_btn_ok);
        if (null == confirmBtn) {
            LogX.i(TAG, "mConfirmBtn is null", true);
            return;
        }
        DeviceUtils3.setButtonStyle(this, confirmBtn);
        // The lambda routes clicks through onConfirmClick, so the instrumentation and the OK
        // analytics event surround the presenter call.
        confirmBtn.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        LogX.i(TAG, "enter doConfigurationChange", true);

        setContentView(R.layout.cloudsetting_home_country_guide_layout);
        initResourceRefs();
    }

    public final void initTopLayout() {
        LogX.i(TAG, "enter initTopLayout", true);

        // 取消按钮以及标题
        initCancelButton();
        topTitle = findViewById(R.id.top_title);
        if (null != topTitle) {
            // The title is left empty on this screen.
            topTitle.setText("");
        }

        RelativeLayout topLayout = findViewById(R.id.topLayout);
        topLayout.setVisibility(View.VISIBLE);
        topLayout.setBackgroundColor(getResources().getColor(R.color.CS_black_0_percent));

        //设置magic10顶部控件与顶部间距
        int statusHeight = BaseUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the status bar height so the bar sits below it, and its own height
        // is fixed at 48 dp through dip2px.
        layoutParams.setMargins(0, statusHeight, 0, 0);
        layoutParams.height = BaseUtil.dip2px(this, 48.0F);
        topLayout.setLayoutParams(layoutParams);

        //重新设置顶部图片的高度
        topImageLayout = findViewById(R.id.layout_top_image);
        DialogHelper2.setHalfScreenLayoutHeight(this, topImageLayout);
    }

    public final void initResourceRefs() {
        LogX.i(TAG, "enter initResourceRefs", true);

        // Window and status bar styling are applied before the views are bound and measured in
        // initTopLayout.
        BaseUtil.setTranslucentWindowStatus(this);
        setMagic10StatusBarColor();
        initTopLayout();
        initConfirmButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter onActivityResult, resultCode = " + resultCode
                + " requestCode = " + requestCode, true);

        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches one launch: 10001 from onDismiss2, 10002 from onChoices, 10003
        // from onSuggestions.
        if (10001 == requestCode) {
            // 服务国变更页面回调
            onServiceCountryResult(resultCode, data);
        } else if (10002 == requestCode) {
            // 国家变更不支持页面回调
            doCancel(new ErrorStatus(45, "change home country fail"));
        } else if (10003 == requestCode
                && Activity.RESULT_OK == resultCode) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setAcctionBarHide();

        // 防止账户已经不存在了
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        // Without a logged-in account the screen closes at once with error 31, before any
        // presenter or layout exists; each early return must still call the instrumentation end
        // method.
        if (hnAccount == null) {
            doCancel(new ErrorStatus(31, "account is not login"));
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // 检查外部传入参数是否合法
        if (getIntent() == null) {
            // A missing Intent finishes with no result set, so the caller sees RESULT_CANCELED
            // with no data.
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // 生成transID 埋点使用
        transId = BaseUtil.createNewTransID(this);
        callingPackage = getIntent().getStringExtra("extraCallingPackage");
        homeCountryPresenter = new HomeCountryGuidePresenter(hnAccount, mUseCaseHandler, this);
        // 初始化各类数据
        homeCountryPresenter.init(getIntent());
        // The same presenter is shared with the base activity through basePresenter.
        basePresenter = homeCountryPresenter;
        setOnConfigurationChangeCallback(this);

        // 信息初始化完成后开始调用初始化布局的方法
        doConfigurationChange(this);

        onMessage("HNID_ENTRY_HOME_COUNTRY_GUID_ACTIVITY");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "enter onDestroy", true);
        super.onDestroy();
        // The leave event is sent after super.onDestroy, while transId and callingPackage are
        // still set.
        onMessage("HNID_LEAVE_HOME_COUNTRY_GUID_ACTIVITY");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onChoices(ArrayList<String> occupationChoices) {
        LogX.i(TAG, "enter jumpHomeCountryChangeFailActivity", true);

        // 跳转到国家变更不支持页面
        Intent intent = HomeCountryChangeFailActivity.newIntent(occupationChoices);
        // Unlike the other two launches, only transID is added here; the launch extras are not
        // copied and no package is set.
        intent.putExtra("transID", transId);
        startActivityForResult(intent, 10002);
    }

    @Override
    public void onStatus(String eventName, int resultCode) {
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount != null && AccountSiteUtil.isChineseSite(hnAccount.getSiteIdByAccount())) {
            // Same site check as onMessage, but the result code is appended as a string after the
            // class name, so 0 becomes "0".
            String status = String.valueOf(resultCode);
            HiAnalyticsUtil.getInstance().onEventReport(eventName, transId,
                    AnaHelper.getScenceDes(false, callingPackage),
                    new String[] {HomeCountryGuideActivity.class.getSimpleName(), status});
        }
    }
}
