/*
 * Lists third-party accounts with on/off switches and lets the user bind or unbind each one. A
 * switch change goes to presenter.changeBindState. The presenter answers through the bind and
 * unbind success and failure callbacks, which update the thirdModels list that the adapter also
 * displays. Steps that need another screen, fingerprint auth or rebinding, are started for a
 * result, and every result is passed back to the presenter. A WeiXin code stored in
 * ApplicationContext is picked up on resume and rebroadcast. After any successful change, the back
 * press returns RESULT_OK with the user's account info.
 */
package com.huawei.hwid20.accountsecurity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import shared.core.account.security.ThirdBindListAdapter;
import shared.core.account.security.ThirdBindListPresenter;
import shared.core.account.security.ThirdBindListPresenterImpl;
import shared.core.account.security.ThirdBindListView;
import shared.core.common.ui.util.BroadcastHelper;
import shared.core.common.ui.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ThirdBindListActivity extends Base20Activity implements ThirdBindListView, ThirdBindListAdapter.OnSwitchChangedListener {

    public RecyclerView recyclerView;
    public ThirdBindListAdapter adapter;
    public ThirdBindListPresenter presenter;
    /**
     * The adapter is given this same list instance, so refilling it in place and notifying is
     * enough to refresh the rows.
     */
    public List<ThirdModel> thirdModels = new ArrayList<>();
    /**
     * Set after any successful bind or unbind; onBackPressed returns data only when it is true.
     */
    public boolean bindStateChanged = false;

    // Forwards the received WeiXin code as a WeiXin login response broadcast
    public final void handleWeiXinCode(String code) {
        showProgressDialog(getString(R.string.CS_logining_message));
        // The stored code is cleared before the broadcast, so a later onResume does not send it a
        // second time.
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent intent = new Intent();
        intent.setAction("com.huawei.hwid.third.ACTION_WEIXIN_LOGIN_RESP");
        intent.putExtra("third_account_type", HwAccountConstants.ThirdAccountType.WEIXIN);
        // -1 is RESULT_OK, marking the login response as successful.
        intent.putExtra("resultCode", -1);
        intent.putExtra("code", code);
        BroadcastHelper.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onBindFailed() {
        ThirdBindListAdapter thirdBindListAdapter = this.adapter;
        if (thirdBindListAdapter != null) {
            // Clears the adapter's processing state; the models are left as they were.
            thirdBindListAdapter.setProcessing(false);
        }
        DialogHelper.showTipMessage(getApplicationContext(), getString(R.string.third_account_bind_failed));
    }

    @Override
    public void onBindSuccess(String siteCode, Drawable drawable) {
        this.bindStateChanged = true;
        for (ThirdModel thirdModel : this.thirdModels) {
            // siteCode must be non-null, and adapter must exist, so showThirdList must already
            // have run. Every model with that site code is marked bound and given the new icon.
            if (siteCode.equals(thirdModel.getSiteCode())) {
                thirdModel.setBound(true);
                thirdModel.setIcon(drawable);
            }
        }
        DialogHelper.showTipResource(getApplicationContext(), R.string.third_account_bind_success);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClose() {
        finish();
    }

    public final void initPresent() {
        this.presenter = new ThirdBindListPresenterImpl(HwIDContext.getInstance(this).getHwAccount(), this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        this.presenter.init(getIntent());
    }

    public final void initTitle() {
        setTitle(R.string.CloudSetting_account_safety_bind_third_new, 0);
    }

    public final void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_third_bind_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onUnbindFailed() {
        ThirdBindListAdapter thirdBindListAdapter = this.adapter;
        if (thirdBindListAdapter != null) {
            thirdBindListAdapter.setProcessing(false);
        }
        DialogHelper.showTipMessage(getApplicationContext(), getString(R.string.third_account_unbind_failed));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results from startFingerAuth and startRebindActivity arrive here and go to the
        // presenter, which must already exist.
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        ThirdBindListPresenter thirdBindListPresenter = this.presenter;
        // When nothing changed, or the presenter was never built, no result is set and the caller
        // gets the default cancelled result.
        if (thirdBindListPresenter != null && this.bindStateChanged) {
            Bundle userAccountInfo = thirdBindListPresenter.getUserAccountInfo();
            Intent intent = new Intent();
            intent.putExtra("userAccountInfo", userAccountInfo);
            setResult(-1, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initTitle();
        setContentView(R.layout.activity_third_bind_list);
        initViews();
        // The RecyclerView and its layout manager are ready before the presenter starts, so a
        // showThirdList call during init can attach the adapter.
        initPresent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty code left by an earlier WeiXin login is handled each time the page returns
        // to the foreground.
        String wexXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(wexXinCode)) {
            handleWeiXinCode(wexXinCode);
        }
    }

    @Override
    public void onSwitchChanged(String siteCode, boolean checked, Switch switchView) {
        this.presenter.changeBindState(siteCode, checked);
    }

    @Override
    public void setRequestProgressDialogCancelable(boolean cancelable) {
        // Ignores the requested value and always passes false, so the user cannot dismiss the
        // progress dialog on this page.
        super.setRequestProgressDialogCancelable(false);
    }

    @Override
    public void showThirdList(ArrayList list, String extraInfo) {
        // The first call creates the adapter over thirdModels and registers this activity for
        // switch changes. Later calls only refill the list and notify.
        this.thirdModels.clear();
        this.thirdModels.addAll(list);
        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            this.adapter = new ThirdBindListAdapter(this.thirdModels, extraInfo);
            this.adapter.setOnSwitchChangedListener(this);
            this.recyclerView.setAdapter(this.adapter);
            return;
        }
        currentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnbindSuccess(String siteCode, Drawable drawable) {
        this.bindStateChanged = true;
        // Same matching as onBindSuccess, but the matching models are marked unbound.
        for (ThirdModel thirdModel : this.thirdModels) {
            if (siteCode.equals(thirdModel.getSiteCode())) {
                thirdModel.setBound(false);
                thirdModel.setIcon(drawable);
            }
        }
        DialogHelper.showTipMessage(getApplicationContext(), getString(R.string.third_account_unbind_success));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void startFingerAuth(String userId, String thirdAccount, int startWay, int requestCode) {
        // The fingerprint screen is launched only when an activity for that action exists.
        // Otherwise the call just logs an error and the presenter gets no result.
        if (BaseUtil.hasActionInHwIDActivitys(this, "com.hihonor.id.FINGER_AUTH")) {
            LogX.i("ThirdBindListActivity", "check  ACTION_FINGER_AUTH", true);
            Intent intent = new Intent("com.hihonor.id.FINGER_AUTH");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("userId", userId);
            intent.putExtra("startway", startWay);
            intent.putExtra("requestTokenType", HwAccountConstants.HWID_APPID);
            intent.putExtra("extra_user_thirdaccount", thirdAccount);
            intent.putExtra("use_finger", false);
            startActivityForResult(intent, requestCode);
            return;
        }
        LogX.e("ThirdBindListActivity", "check ACTION_FINGER_AUTH is null", true);
    }

    @Override
    public void startRebindActivity(Bundle bundle, String openId, int requestCode) {
        Intent intent = new Intent(this, RebindThird2AcctActivity.class);
        // bundle must be non-null. Only its errorDesc and the open id go to the rebind page, whose
        // result comes back through onActivityResult.
        intent.putExtra("errorDesc", bundle.getString("errorDesc"));
        intent.putExtra("extra_third_openid", openId);
        startActivityForResult(intent, requestCode);
    }
}
