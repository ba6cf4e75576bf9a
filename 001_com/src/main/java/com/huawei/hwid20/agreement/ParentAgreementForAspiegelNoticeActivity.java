/*
 * Decides, from the launching intent's extras, how the agreement is presented, inside a
 * dialog-styled window. onCreate wraps the extras, reads flags through initParams, builds a
 * PageController, works out mNeedShowAgreement and mIsAgreeState, and asks the controller to load
 * the layout with no handler. refreshListView records the site type and layout ID, then shows
 * either the update dialog or the overseas update dialog. If neither applies, it starts
 * ParentAgreementForAspiegelActvity with the same extras under request 1001, and that result ends
 * this activity through exit. The back key is swallowed, a cancel result for request 101 shows the
 * last chosen dialog again, and onResume can exit when the stored agree state reads "0".
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.base.agreement.AgreementManager;
import com.huawei.base.view.util.DialogHelper;
import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.ui.ConfigurationChangeCallback;
import com.huawei.ui.agreement.OverSeaDialogFactory;
import com.huawei.ui.agreement.PageController;
import com.huawei.ui.agreement.UpdateDialogFactory;
import com.huawei.ui.listener.CancelWarningListener;
import com.huawei.ui.listener.OverSeaAgreeListener;
import com.huawei.ui.listener.OverSeaCancelListener;
import com.huawei.ui.listener.OverSeaKeyListener;
import com.huawei.ui.listener.PrivacyClickListener;
import com.huawei.ui.listener.QuitHwIdListener;
import com.huawei.ui.listener.UpdateAgreeListener;
import com.huawei.ui.listener.UpdateCancelListener;
import com.huawei.ui.listener.UpdateKeyListener;
import com.huawei.ui.listener.WarningKeyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parent agreement display for AspiegelRom
 */
public class ParentAgreementForAspiegelNoticeActivity extends ParentBaseAgreementForAspiegelActivity
        implements ConfigurationChangeCallback {
    public boolean mIsNotEmui5 = false;
    public boolean mIsChildUpdate = false;
    public Dialog mAgrUpdateDialog;
    /**
     * The value "2" marks the agreement-update flow; needAgreeUpdate, needOverSeaUpdate,
     * initParams and onCreate all test it.
     */
    public String mTypeEnterAgree;
    public boolean mNeedShowAgreement = false;
    public boolean mIsAgreeState = false;
    /**
     * mSiteType and mCurrentLayoutId are set by refreshListView and reused by onResume and
     * onActivityResult to repeat the same decision or reopen the same dialog.
     */
    public int mSiteType = 0;
    public String mCurrentLayoutId;
    public boolean mIsFromChooseAccount = false;
    public String mSiteDomain = "";
    /**
     * Records which dialog refreshListView chose, so onActivityResult reopens the same one.
     */
    public boolean mIsOverSeaUpdate = false;
    public Dialog overSeaUpdateDialog;

    /**
     * The dialog listeners are built once with the activity and passed into the dialog factories.
     */
    public DialogInterface.OnClickListener updateCancelListener = new UpdateCancelListener(this);

    public DialogInterface.OnClickListener updateAgreeListener = new UpdateAgreeListener(this);

    public DialogInterface.OnClickListener overSeaCancelListener = new OverSeaCancelListener(this);

    public DialogInterface.OnClickListener overSeaAgreeListener = new OverSeaAgreeListener(this);

    public View.OnClickListener privacyClickListener = new PrivacyClickListener(this);

    /**
     * show warning dialog
     *
     * @param needCancel
     *            if can cancel, true,else false
     */
    private void showWarningDialog(boolean needCancel) {
        LogX.i("AgreementForAspiegelNoticeActivity", "Start show warning dialog.", true);
        // The dialog layout comes from AgreementManager. needCancel is passed to both the cancel
        // button and the key listener.
        int layoutId = AgreementManager.getInstance(this).getLayoutId();
        dialog = DialogHelper.createAlertDialog(this, layoutId);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_quit_hwid),
                new QuitHwIdListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new CancelWarningListener(this, needCancel));
        dialog.setOnKeyListener(new WarningKeyListener(this, needCancel));

        DialogHelper.setDialogWindowStyle(dialog);
        addManagedDialog(dialog);
        // The dialog is registered before this check, but it is shown and the event reported only
        // while the activity is not finishing.
        if (null != dialog && !this.isFinishing()) {
            dialog.show();
            // send agreement warning dialog log
            mPageController.reportEvent("HWID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG",
                    ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());

        }
    }

    public final void initParams() {
        LogX.i("AgreementForAspiegelNoticeActivity", "Enter initParams", true);
        mLoginAccountName = mSafeIntent.getString("accountName");
        if (TextUtils.isEmpty(mLoginAccountName) && mHwIDContext.getHwAccount() != null) {
            mLoginAccountName = mHwIDContext.getHwAccount()
                    .getAccountName();
        }
        mUserID = mSafeIntent.getString("userId");
        if (TextUtils.isEmpty(mUserID) && mHwIDContext.getHwAccount() != null) {
            mUserID = mHwIDContext.getHwAccount().getUserIdByAccount();
        }
        mRequestValue = mSafeIntent.getInt("requestValue");
        mStartSiteID = mSafeIntent.getString("topActivity");
        // A non-empty guardian user ID marks a child update, which the dialogs receive.
        mIsChildUpdate = !TextUtils.isEmpty(mSafeIntent.getString("guardianUserid"));
        mIsFromChooseAccount = mSafeIntent.getBoolean("isFromChooseAccount",
                false);
        mSiteDomain = mSafeIntent.getString("siteDomain");
        mTypeEnterAgree = mSafeIntent.getString("typeEnterAgree");
        // The update flow gets a fresh transaction ID written back into mSafeIntent, so the bundle
        // forwarded in refreshListView carries it too.
        if ("2".equals(mTypeEnterAgree)) {
            mTransID = BaseUtil.createNewTransID(this);
            mSafeIntent.putString("transID", mTransID);
            LogX.i("AgreementForAspiegelNoticeActivity",
                    "Create new transeID for agreement update: " + mTransID, true);
        } else {
            mTransID = mSafeIntent.getString("transID");
        }
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Only logs; unlike the agreement page activity, nothing is rebuilt on a configuration
        // change.
        LogX.i("AgreementForAspiegelNoticeActivity", "", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("AgreementForAspiegelNoticeActivity",
            "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode, true);
        // The forwarded agreement activity's result code and data are passed straight to exit.
        if (1001 == requestCode) {
            exit(resultCode, data);
            return;
        } else if (101 == requestCode && resultCode == 0) {
            // Reopens the dialog chosen last, using the site type and layout ID saved by
            // refreshListView.
            if (mIsOverSeaUpdate) {
                showOverSeaUpdateDialog(mSiteType, mCurrentLayoutId);
            } else {
                showAgrUpdateDialog(mSiteType, mCurrentLayoutId);
            }
            mPageController.reportEvent("HWID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                    ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does nothing.
        LogX.i("AgreementForAspiegelNoticeActivity", "onBackPressed", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("AgreementForAspiegelNoticeActivity", "Start onCreate.", true);
        // Requested before super.onCreate because window features must be set before the window's
        // content is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A failure while setting the orientation is only logged, and start-up continues.
        try {
            if (!BaseUtil.isSupportOrientation(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (RuntimeException e) {
            LogX.i("AgreementForAspiegelNoticeActivity", "RuntimeException", true);
        } catch (Exception e) {
            LogX.i("AgreementForAspiegelNoticeActivity", "Exception", true);
        }
        mFromOobe = DataAnalyseUtil.isFromOOBE();
        mIsNotEmui5 = !BaseUtil.isEmui5();
        DialogHelper.setActivityWindowStyle(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Intent intent = getIntent();
        // With no extras the activity reports and finishes before mSafeIntent is set, so nothing
        // later runs.
        if (null == intent || null == intent.getExtras()) {
            LogX.i("AgreementForAspiegelNoticeActivity", "bundle is null error", true);
            HiAnalyticsUtil.getInstance().report(907114812,
                    0, "AgreementForAspiegelNoticeActivity oncreate intent empty finish", "");
            finish();
            return;
        }
        mSafeIntent = new SafeBundle(intent.getExtras());
        initParams();
        this.mPageController = new PageController(this, mSafeIntent, new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance()));
        // These two values are fixed here and passed to whichever dialog is created later.
        this.mNeedShowAgreement = mPageController.needShowAgreement();
        this.mIsAgreeState = "agree".equals(this.mPageController.getAgreeState());

        String[] vers = this.mPageController.getAgreementVersions();
        // a not agreed "1.0" record whose second part starts with "7" needs no agreement shown
        if (vers.length > 1 && !mIsAgreeState && "1.0".equals(vers[0])) {
            // For example, versions {"1.0", "7-x"} split into {"7", "x"} and turn display off,
            // while {"1.0", "7"} splits into a single part and leaves it unchanged.
            String[] shortVers =  vers[1].split("-");
            if (shortVers.length > 1 && "7".equals(shortVers[0])) {
                mNeedShowAgreement = false;
            }
        }
        // A null handler is passed here, where the agreement page activity passes its config
        // handler.
        this.mPageController.loadAgreementLayout(null);
        if (savedInstanceState != null) {
            LogX.i("AgreementForAspiegelNoticeActivity", "savedInstanceState have value", true);
            AgreementManager.getInstance(this).restoreState(savedInstanceState);
        }
        requestTokenType = mSafeIntent.getString("requestTokenType");
        String countryIso = mSafeIntent.getString("countryIsoCode");
        if (!TextUtils.isEmpty(countryIso)) {
            HiAnalyticsUtil.getInstance().setCountryCode(countryIso);
        }
        // The entry event is reported only in the update flow.
        if ("2".equals(mTypeEnterAgree)) {
            // 协议升级流程
            this.mPageController.reportEvent(
                    "HWID_ENTRY_AGREE_UPDATE_ACTIVITY",
                    ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        LogX.i("AgreementForAspiegelNoticeActivity", "enter ManageAgreementActivity onDestroy", true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LogX.i("AgreementForAspiegelNoticeActivity", "onPause", true);
        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.i("AgreementForAspiegelNoticeActivity", "onResume", true);
        super.onResume();
        // The stored agree state is checked only when refreshListView's first rule would hold;
        // before refreshListView runs, mSiteType is 0.
        if (!needAgreeUpdate(mSiteType, mCurrentLayoutId)) {
            return;
        }
        try {
            final String str = "0";
            // A missing or empty string does nothing. JSON that fails to parse, or lacks
            // agree_state, throws JSONException, which is logged, and the activity stays open.
            String agreeState = PersistentPreferenceDataHelper.getInstance()
                    .getStringFromFile(this, str,
                            "key_agree_info_v1");
            LogX.i("AgreementForAspiegelNoticeActivity", "onResume, agreeInfo::= " + agreeState, false);
            if (!TextUtils.isEmpty(agreeState)) {
                JSONObject result = new JSONObject(agreeState);
                String agreestate = result.getString("agree_state");
                if ("0".equals(agreestate)) {
                    exit(Activity.RESULT_OK, null);
                }
            }
        } catch (JSONException e) {
            LogX.i("AgreementForAspiegelNoticeActivity", "JSONException", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogX.i("AgreementForAspiegelNoticeActivity", "onSaveInstanceState", true);
        AgreementManager.getInstance(this).saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Both rules must pass. Site 1 with type "2" gives true, a center2 layout on site 5 with type
     * "2" gives true, and site 1 with type "1" gives false.
     */
    public final boolean needAgreeUpdate(int siteId, String currentLayoutId) {
        if (1 != siteId
            && !SiteCountryDataManager.isCenter2LayoutID(currentLayoutId)) {
            //如果注册平台不是site1或center2，直接过滤
            LogX.i("AgreementForAspiegelNoticeActivity", "No need show update, not site 1 or center 2.", true);
            return false;
        }
        if (!"2".equals(mTypeEnterAgree)) {
            LogX.i("AgreementForAspiegelNoticeActivity", "No need show update, no update.", true);
            return false;
        }
        return true;
    }

    /**
     * siteId is not read; only the layout kind and the update type decide.
     */
    public final boolean needOverSeaUpdate(int siteId, String currentLayoutId) {
        if (!SiteCountryDataManager.isSevFiveLayoutID(currentLayoutId)) {
            LogX.i("AgreementForAspiegelNoticeActivity", "No need show update, Not overseas site ", true);
            return false;
        }
        if (!"2".equals(mTypeEnterAgree)) {
            LogX.i("AgreementForAspiegelNoticeActivity", "No need show update, no update.", true);
            return false;
        }
        return true;
    }

    @Override
    public void refreshListView(String currentLayoutId, int siteId, boolean isChildRegister, String viewParamStr,
        boolean isAddDynamicView, boolean isUpdateFlow, boolean istInServicePage) {
        LogX.i("AgreementForAspiegelNoticeActivity", "Enter refreshListView", true);
        // Stored before the decision so later reopenings use the same values.
        mSiteType = siteId;
        mCurrentLayoutId = currentLayoutId;
        // The site 1 and center2 rule is checked first, so it wins over the overseas rule when
        // both hold.
        if (needAgreeUpdate(siteId, currentLayoutId)) {
            LogX.i("AgreementForAspiegelNoticeActivity", "Show agreement update dialog.", true);
            showAgrUpdateDialog(siteId, mCurrentLayoutId);
            mIsOverSeaUpdate = false;
        } else if (needOverSeaUpdate(siteId, currentLayoutId)) {
            LogX.i("AgreementForAspiegelNoticeActivity", "Start oversea agreement update dialog.", true);
            showOverSeaUpdateDialog(siteId, mCurrentLayoutId);
            mIsOverSeaUpdate = true;
        } else {
            LogX.i("AgreementForAspiegelNoticeActivity", "Start AgreementForAspiegelActvity.", true);
            Intent intent = new Intent();
            // Forwards the whole bundle, including any transaction ID created in initParams.
            Bundle bundle = mSafeIntent.getBundle();
            intent.putExtras(bundle);
            intent.setClassName(HwAccountConstants.HWID_APPID, ParentAgreementForAspiegelActvity.class.getName());
            // Request code 1001 is the one onActivityResult answers with exit.
            startActivityInView(1001, intent);
        }
    }

    public final void showOverSeaUpdateDialog(int siteId, String currentLayoutID) {
        LogX.i("AgreementForAspiegelNoticeActivity",
                "showOverSeaUpdateDialog, is mIsChildUpdate: " + mIsChildUpdate, true);
        // The dialog is built only on the first call, so later calls reuse it with the site and
        // layout from that first call. The key listener, window style and managed-dialog
        // registration are applied again on every call.
        if (overSeaUpdateDialog == null) {
            overSeaUpdateDialog = OverSeaDialogFactory.createOverSeaUpdateDialog(this,
                    siteId, currentLayoutID, overSeaAgreeListener, overSeaCancelListener, privacyClickListener,
                    mNeedShowAgreement, mIsAgreeState, mIsChildUpdate, mIsFromChooseAccount, mSiteDomain);
        }
        overSeaUpdateDialog.setOnKeyListener(new OverSeaKeyListener(this));
        DialogHelper.setDialogWindowStyle(overSeaUpdateDialog);
        addManagedDialog(overSeaUpdateDialog);
        if (overSeaUpdateDialog != null && !isFinishing()) {
            overSeaUpdateDialog.show();
        }
    }

    public final void showAgrUpdateDialog(int siteId, String currentLayoutID) {
        LogX.i("AgreementForAspiegelNoticeActivity",
                "showArgUpdateDialog, is mIsChildUpdate: " + mIsChildUpdate, true);
        // Same create-once rule as the overseas dialog; a child account reported by the controller
        // or a guardian ID both mark a child update.
        if(mAgrUpdateDialog == null) {
            LogX.i("AgreementForAspiegelNoticeActivity", "mAgrUpdateDialog is null", true);
            mAgrUpdateDialog = UpdateDialogFactory.createUpdateDialog(this,
                    mPageController.isChildAccount()
                            || mIsChildUpdate,
                    siteId, currentLayoutID, updateAgreeListener,
                    updateCancelListener, privacyClickListener, mNeedShowAgreement, mIsAgreeState, mIsFromChooseAccount,
                    mSiteDomain);
        }
        mAgrUpdateDialog.setOnKeyListener(new UpdateKeyListener(this));
        DialogHelper.setDialogWindowStyle(mAgrUpdateDialog);
        addManagedDialog(mAgrUpdateDialog);
        if (null != mAgrUpdateDialog && !this.isFinishing()) {
            mAgrUpdateDialog.show();
        }
    }
}
