/*
 * Runs a screen that removes the real-name binding from the account. It opens on a method page
 * that offers face verification or ID-photo verification, then switches to a success page or a
 * failure page as results arrive. The face path checks permissions and launches a verification
 * activity with request code 100, and the string its result yields goes to the presenter together
 * with the account's real name and ID card code. The ID-photo path launches IDCameraActivity with
 * request code 200 and relays its delete_result extra to this activity's caller. The presenter
 * reports back through the RealNameView callbacks, which update the title, the tips texts and the
 * visible page.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.GarraDorLifecycleManager;
import com.ixdario.fido.asmapi.RealNameUnbindPresenter;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.RealNameView;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountdetail.realname.RealNameBaseActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DeleteRealNameActivity extends RealNameBaseActivity implements RealNameView, ConfigChangeListener {
    public static final String TAG2 = DeleteRealNameActivity.class.getSimpleName();

    /**
     * Created in initMethodList. The click listeners, the configuration callback and
     * onActivityResult all reach it, so it has to be set before any of them can fire.
     */
    public RealNameUnbindPresenter presenter;

    /**
     * Holds the page currently shown. It stays null until the first showPage call, so that call
     * has nothing to hide.
     */
    public LinearLayout currentPage;

    public LinearLayout okTipsPage;

    public HwTextView okTipsInfo;

    public LinearLayout failTipsPage;

    public HwTextView failTipsInfo;

    public LinearLayout methodPage;

    public HwTextView titleView;

    public HwRecyclerView recyclerView;

    public HwTextView failTipsText;

    public HwButton retryButton;

    /**
     * Handles the face-verification item. The verification activity starts at once only when
     * checkSDAndCameraPermission returns true; onPermissionsGranted leads to the same launch.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(DeleteRealNameActivity.getLogTag(), "mConfirmBtn onClick", true);
            if (DeleteRealNameActivity.this.checkSDAndCameraPermission()) {
                DeleteRealNameActivity.startVerifyActivity(DeleteRealNameActivity.this);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener idPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Sends opType 2 when the presenter reports the secondary operation type and 1
            // otherwise, together with the user id and calling package. The reply comes back under
            // request code 200.
            Intent o = new Intent(DeleteRealNameActivity.this, IDCameraActivity.class);
            o.putExtra("opType", DeleteRealNameActivity.getPresenter(DeleteRealNameActivity.this).isSecondaryOpType() ? 2 : 1);
            o.putExtra("userId", DeleteRealNameActivity.getPresenter(DeleteRealNameActivity.this).getUserId());
            o.putExtra("callingpackage", DeleteRealNameActivity.getCallingPackage(DeleteRealNameActivity.this));
            DeleteRealNameActivity.this.startActivityForResult(o, 200);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Attached to the retry button on the failure page. It closes the screen without setting any
     * result.
     */
    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            DeleteRealNameActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public final void bindFailTipsViews() {
        this.failTipsPage = (LinearLayout) findViewById(R.id.fail_tips_page);
        this.failTipsInfo = (HwTextView) findViewById(R.id.fail_tips_info);
        this.failTipsText = (HwTextView) findViewById(R.id.fail_tips_tv);
        HwButton hwButton = (HwButton) findViewById(R.id.button_retry);
        this.retryButton = hwButton;
        hwButton.setOnClickListener(this.finishClickListener);
    }

    public final void bindOkTipsViews() {
        this.okTipsPage = (LinearLayout) findViewById(R.id.ok_tips_page);
        this.okTipsInfo = (HwTextView) findViewById(R.id.ok_tips_info);
        ((HwButton) findViewById(R.id.name_finish_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Leaving from the success page returns delete_result=success to the caller.
                DeleteRealNameActivity.sendSuccessResult(DeleteRealNameActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public static String getLogTag() {
        return TAG2;
    }

    /**
     * Builds a two-item list with face verification at index 0 and ID photo at index 1. It then
     * creates the presenter and lets it read the launching intent.
     */
    public final void initMethodList() {
        this.methodPage = (LinearLayout) findViewById(R.id.method_page);
        this.titleView = (HwTextView) findViewById(R.id.real_name_title);
        this.recyclerView = (HwRecyclerView) findViewById(R.id.real_name_list);
        List<AccountDetailItem> arrayList = new ArrayList<>();
        AccountDetailItem faceItem = new AccountDetailItem(getString(R.string.hnid_realname_face_authentication), "");
        faceItem.setClickListener(this.confirmClickListener);
        arrayList.add(0, faceItem);
        AccountDetailItem idPhotoItem = new AccountDetailItem(getString(R.string.hnid_realname_idphoto_authentication), "");
        idPhotoItem.setClickListener(this.idPhotoClickListener);
        arrayList.add(1, idPhotoItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        CommonRecycleAdapter commonRecycleAdapter = new CommonRecycleAdapter(arrayList, this);
        this.recyclerView.setAdapter(commonRecycleAdapter);
        // The presenter receives the account from mHnIDContext, this activity in two argument
        // positions, a UseCaseHandler backed by the UseCaseThreadPoolScheduler singleton, and the
        // calling package name.
        RealNameUnbindPresenter realNameUnbindPresenter = new RealNameUnbindPresenter(this.mHnIDContext.getHnAccount(), this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this.mCallingPackageName);
        this.presenter = realNameUnbindPresenter;
        realNameUnbindPresenter.init(getIntent());
    }

    /**
     * Order matters here. The success and failure views are bound before initMethodList creates
     * the presenter, so every view the setters touch already exists. The method page is shown last
     * and becomes the first currentPage.
     */
    public final void initView() {
        setContentView(R.layout.activity_delete_real_name);
        bindOkTipsViews();
        bindFailTipsViews();
        initMethodList();
        showPage(this.methodPage);
    }

    /**
     * Request code 100 sends the reply to the face branch of onActivityResult.
     */
    public final void launchVerifyIntent() {
        Intent p = AccountIntentFactory.getGarraDorIntent(this);
        p.putExtra("callingpackage", this.mCallingPackageName);
        startActivityForResult(p, 100);
    }

    /**
     * These static helpers take the activity explicitly. The anonymous listeners and callbacks use
     * them to read the presenter, the context and the calling package.
     */
    public static RealNameUnbindPresenter getPresenter(DeleteRealNameActivity deleteRealNameActivity) {
        return deleteRealNameActivity.presenter;
    }

    public static void sendSuccessResult(DeleteRealNameActivity deleteRealNameActivity) {
        deleteRealNameActivity.setSuccessResultAndFinish();
    }

    /**
     * RESULT_OK (-1) with delete_result=success tells the caller the binding was removed. Both the
     * success-page button and Back on that page end here.
     */
    public final void setSuccessResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("delete_result", "success");
        setResult(-1, intent);
        finish();
    }

    public static String getCallingPackage(DeleteRealNameActivity deleteRealNameActivity) {
        return deleteRealNameActivity.mCallingPackageName;
    }

    public static HnIDContext getHnIdContext(DeleteRealNameActivity deleteRealNameActivity) {
        return deleteRealNameActivity.mHnIDContext;
    }

    /**
     * A null page is ignored and the current page stays visible. Otherwise the previous page goes
     * GONE (8) and the new one becomes VISIBLE (0). For example, onVerifyFail hides methodPage and
     * shows failTipsPage.
     */
    public final void showPage(LinearLayout linearLayout) {
        if (linearLayout != null) {
            LinearLayout linearLayout2 = this.currentPage;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            }
            this.currentPage = linearLayout;
            linearLayout.setVisibility(0);
        }
    }

    public static void startVerifyActivity(DeleteRealNameActivity deleteRealNameActivity) {
        deleteRealNameActivity.launchVerifyIntent();
    }

    public static HnIDContext getAccountContext(DeleteRealNameActivity deleteRealNameActivity) {
        return deleteRealNameActivity.mHnIDContext;
    }

    @Override
    public void onVerifySuccess(Bundle bundle) {
        String string = bundle.getString("verifyResult");
        // Caches the verifyResult string in HnIDMemCache before the success page is shown.
        HnIDMemCache.getInstance(getApplicationContext()).saveVerifyResult(string);
        showPage(this.okTipsPage);
    }

    @Override
    public void setPageTitle(String str) {
        // A null or empty title hides the action bar instead of showing a blank title.
        if (TextUtils.isEmpty(str)) {
            setAcctionBarHide();
        } else {
            setTitle(str);
        }
    }

    @Override
    public void onPermissionsGranted() {
        launchVerifyIntent();
    }

    @Override
    public void showOkTipsInfo(String str) {
        this.okTipsInfo.setText(str);
    }

    @Override
    public String getPermissionTipText() {
        return getResources().getString(R.string.hnid_string_permission_use_face_verify);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Asks the presenter to push the title again after a configuration change.
        this.presenter.showTitle();
    }

    @Override
    public void showFailTipsInfo(String str) {
        this.failTipsInfo.setText(str);
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    @Override
    public void showMethodTitle(String str) {
        this.titleView.setText(str);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only request codes 100 and 200 are acted on. Any other code is logged and ignored.
        LogX.i(TAG2, "requestCode = " + i + " resultCode = " + i2, true);
        if (i == 100) {
            // The face flow is processed only on RESULT_OK. RealNameHelper2 turns the returned
            // intent into a string, and onResult passes it to requestDelete after the account's
            // real name and ID card code.
            if (i2 == -1) {
                RealNameHelper2.handleFaceResult(this, intent, false, new RealNameHelper2.ResultCallback2() {
                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onResult(String str) {
                        DeleteRealNameActivity.getPresenter(DeleteRealNameActivity.this).requestDelete(DeleteRealNameActivity.getHnIdContext(DeleteRealNameActivity.this).getHnAccount().getRealName(), DeleteRealNameActivity.getAccountContext(DeleteRealNameActivity.this).getHnAccount().getIdCardCode(), str);
                    }
                });
            }
        } else if (i == 200) {
            // In the ID-photo flow, RESULT_OK with delete_result equal to success
            // (case-insensitive) is forwarded with the same intent to this activity's caller. A
            // null intent, or any other value, leaves the screen open.
            if (i2 == -1) {
                if (intent == null) {
                    return;
                }
                String stringExtra = intent.getStringExtra("delete_result");
                if ("success".equalsIgnoreCase(stringExtra)) {
                    setResult(-1, intent);
                    finish();
                }
            } else {
                // Any other result code closes the screen only when delete_result is fail. Without
                // that extra, or with a null intent, the current page stays.
                if (intent == null) {
                    return;
                }
                String stringExtra2 = intent.getStringExtra("delete_result");
                if ("fail".equalsIgnoreCase(stringExtra2)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the success page counts as confirming it, so the caller still gets the success
        // result. On the other pages, default back handling applies.
        if (this.okTipsPage.getVisibility() == 0) {
            setSuccessResultAndFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so the registration lasts for the
        // activity's lifetime.
        GarraDorLifecycleManager.getInstance().register(this);
        setAppBarBackground();
        initView();
        // Registered after initView because doConfigurationChange calls the presenter created
        // there.
        setOnConfigurationChangeCallback(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GarraDorLifecycleManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        // Instrumentation begin and end calls sit on either side of the super call.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onVerifyFail(String str) {
        // The failure page is shown even when no reason is given. A non-empty reason is appended
        // directly after the localized fail-reason prefix.
        showPage(this.failTipsPage);
        if (!TextUtils.isEmpty(str)) {
            this.failTipsText.setText(getString(R.string.hnid_realname_authenticate_fail_reason) + str);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touch events go to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The instrumentation state monitor is told the activity started before the super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor is told the activity stopped before the super call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
