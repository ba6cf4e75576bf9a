/*
 * Shows the signed-in account's linked third-party accounts as a list of switches and sends each
 * toggle to a presenter, which owns the bind and unbind logic. The presenter reports back through
 * the ProgressView2 callbacks. These callbacks update the shared models list, show toasts and
 * refresh the adapter, or launch a follow-up screen whose result comes back through
 * onActivityResult to the presenter. dataChanged records whether any bind or unbind succeeded, so
 * that leaving the screen can return the refreshed account bundle to the caller. onResume also
 * forwards a pending third-party login code, if one is stored, as a local broadcast.
 */
package com.hihonor.hnid20.accountsecurity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.ProgressView2;
import com.ixdario.fido.asmapi.ThirdBindListPresenter;
import com.ixdario.fido.asmapi.BaseThirdBindPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ThirdBindListActivity extends Base20Activity implements ProgressView2, ThirdBindListAdapter.ThirdSwitchListener {
    private static final String TAG = "ThirdBindListActivity";

    public HwRecyclerView recyclerView;

    public BaseThirdBindPresenter presenter;

    public ThirdBindListAdapter adapter;

    /**
     * The adapter keeps this same list instance and inserts its header row at index 0, so the
     * account rows start at index 1 once the adapter exists.
     */
    public List<ThirdModel> models = new ArrayList<>();

    /**
     * Set only by the bind-success and unbind-success callbacks, and read by onBackPressed.
     */
    public boolean dataChanged = false;


    @Override
    public void showProgress(String userIdStr, String openId, int startWay, int requestCode) {
        // Rapid repeat toggles within 2000 ms, keyed on the switch view id, are dropped before any
        // screen is launched.
        if (ClickUtils.isDoubleClick(R.id.hwlistpattern_switch, 2000)) {
            return;
        }
        // The intent is started only if an activity in this app handles the action; otherwise the
        // toggle produces just a log line.
        if (BaseUtil.hasActionInHnIDActivitys(this, "com.hihonor.id.FINGER_AUTH")) {
            LogX.i(TAG, "check  ACTION_FINGER_AUTH", true);
            Intent intent = new Intent("com.hihonor.id.FINGER_AUTH");
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.putExtra("userId", userIdStr);
            intent.putExtra("startway", startWay);
            intent.putExtra("requestTokenType", HnAccountConstants.HNID_APPID);
            intent.putExtra("extra_user_thirdaccount", openId);
            intent.putExtra("use_finger", false);
            // The result returns through onActivityResult, which passes the requestCode on to the
            // presenter.
            startActivityForResult(intent, requestCode);
        } else {
            LogX.e(TAG, "check ACTION_FINGER_AUTH is null", true);
        }
    }

    @Override
    public void hideProgress() {
        // Setting switchEnabled to false makes the adapter swallow the next switch event, as well
        // as rebinding every row.
        if (adapter != null) {
            adapter.setSwitchEnabledAndRefresh(false);
        }
        DialogHelper2.showToast(getApplicationContext(),
                getString(R.string.third_account_unbind_failed));
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (adapter != null) {
            adapter.setSwitchEnabledAndRefresh(false);
        }
        // The switches are disabled in both cases, but the failure toast appears only when the
        // flag is true.
        if (isLoading) {
            DialogHelper2.showToast(getApplicationContext(),
                    getString(R.string.third_account_bind_failed));
        }
    }

    @Override
    public void setRequestProgressDialogCancelable(boolean cancelable) {
        // The argument is ignored, so the request progress dialog is always made non-cancelable.
        super.setRequestProgressDialogCancelable(false);
    }

    @Override
    public void showNotification(String mType, String openId, Drawable drawable, String openIdInfo) {
        LogX.i(TAG, "bindAccountSuccess accountType:" + mType + " ;drawable:" + drawable, true);
        dataChanged = true;
        // Every row whose type equals mType is updated; the header row has a null type and never
        // matches.
        for (ThirdModel model : models) {
            if (mType.equals(model.getMType())) {
                model.setBind(true);
                model.setDrawable(drawable);
                model.setThirdUserName(openId);
            }
        }
        DialogHelper2.showToastByResource(getApplicationContext(),
                R.string.third_account_bind_success);
        adapter.notifyDataSetChanged();

        // The cached auth info is keyed by openIdInfo; when it exists, its head URL and account
        // type are stored globally through PropertyUtils.
        ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(openIdInfo);
        if (thirdAuthInfo != null) {
            PropertyUtils.setThirdIcon(thirdAuthInfo.getHeadUrl());
            PropertyUtils.setmThirdAccountType(thirdAuthInfo.getThirdType());
        }
    }

    @Override
    public void showIcon(String mType, Drawable drawable) {
        dataChanged = true;
        for (ThirdModel model : models) {
            if (mType.equals(model.getMType())) {
                model.setBind(false);
                model.setDrawable(drawable);
            }
        }
        DialogHelper2.showToast(getApplicationContext(), getString(R.string.third_account_unbind_success));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showList(ArrayList models, String defaultUserName) {
        // Clearing and refilling the same list, rather than replacing it, keeps the adapter's
        // reference valid.
        this.models.clear();
        this.models.addAll(models);
        // The adapter is built once on the first list; later lists only trigger a refresh of that
        // adapter.
        if (adapter == null) {
            adapter = new ThirdBindListAdapter(this.models, defaultUserName);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            bindRecyclerView(recyclerView);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBundleInfo(Bundle ret, String openId, int requestCode) {
        // Opens the rebind screen with the server's error description and the third-party openId;
        // its result goes back to the presenter through onActivityResult under the same
        // requestCode.
        Intent rebindThird2Acct = new Intent(this, RebindThird2AcctActivity.class);
        rebindThird2Acct.putExtra("errorDesc", ret.getString("errorDesc"));
        rebindThird2Acct.putExtra("extra_third_openid", openId);
        startActivityForResult(rebindThird2Acct, requestCode);
    }

    @Override
    public void onSwitchChanged(String mType, boolean isChecked, HwSwitch switchView) {
        // The adapter has already reverted the switch, so the row shows its bound state only after
        // the presenter's success callback updates the model.
        presenter.handleThirdAccount(mType, isChecked);
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void initPresent() {
        // The activity is passed twice, once as the Context and once as the view the presenter
        // calls back.
        presenter = new ThirdBindListPresenter(HnIDContext.getInstance(this).getHnAccount(),
                this,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                this);
        presenter.init(getIntent());
    }

    public final void initTitle() {
        setTitle(R.string.CloudSetting_account_safety_bind_third_new, 0);
        setAppBarBackground();
    }

    public final void initViews() {
        recyclerView = (HwRecyclerView) findViewById(R.id.rv_third_bind_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, int intResult, Intent data) {
        // Every activity result goes straight to the presenter, including both requests launched
        // from this screen.
        presenter.onActivityResult(requestCode, intResult, data);
    }

    @Override
    public void onBackPressed() {
        // A result is set only after a bind or unbind succeeded here.
        if (presenter != null && dataChanged) {
            // Returns RESULT_OK with the presenter's account bundle only after a change, so
            // callers can skip reloading otherwise.
            Bundle bundle = presenter.getUserAccountInfoBundle();
            Intent intent = new Intent();
            intent.putExtra("userAccountInfo", bundle);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        initTitle();
        // The layout must be set before initViews looks up the recycler view.
        setContentView(R.layout.activity_third_bind_list);
        initViews();
        // The presenter is created after initViews, so recyclerView is already set before the
        // presenter can deliver a list to showList.
        initPresent();
        NBSAppInstrumentation.activityCreateEndIns();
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
        // A non-empty code stored in ApplicationContext means a third-party login finished while
        // this screen was in the background.
        String weixinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(weixinCode)) {
            sendWeixinLoginResp(weixinCode);
        }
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

    public final void sendWeixinLoginResp(String code) {
        showProgressDialog(getString(R.string.CloudSetting_loading));
        // The stored code is cleared before broadcasting, so a later onResume does not send it a
        // second time.
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP");
        intent.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.WEIXIN);
        // -1 equals Activity.RESULT_OK, so the receiver treats this as a successful login
        // response.
        intent.putExtra("resultCode", -1);
        intent.putExtra("code", code);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
