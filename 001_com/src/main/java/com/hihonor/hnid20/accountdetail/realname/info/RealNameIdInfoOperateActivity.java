/*
 * Shows a list of real-name ID detail rows built by an AccountDetailRouter presenter, and lets the
 * user edit the real name and the ID expiry date through dialogs. onCreate finds the views,
 * creates the presenter with the account, this view and a thread-pool use case handler, calls init
 * with the launch intent, then builds the adapter and attaches click listeners to the editable
 * rows. When updateUserInfo is called, the matching dialog is dismissed, the new value is pushed
 * into the presenter and the list is redrawn. The presenter also drives the tips text and the
 * bottom button bar through setConfirmEnabled and setSwitchChecked.
 */
package com.hihonor.hnid20.accountdetail.realname.info;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AccountDetailRouter;
import com.ixdario.fido.asmapi.CashierView;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountdetail.AccountRealInfoAdapter;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;
import com.hihonor.hnid20.accountdetail.ExpiryDateDialogFragment;
import com.hihonor.hnid20.accountdetail.RealNameDialogFragment;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Screen for reviewing and editing real-name ID details. Request code 1001 is the real name and
 * 1003 is the expiry date. Each code pairs with one dialog tag used in bindDialogClickListeners
 * and dismissEditDialog.
 */
@NBSInstrumented
public class RealNameIdInfoOperateActivity extends Base20Activity implements CashierView, UserInfoView {
    public static final String TAG = "RealNameIdInfoOperateActivity";

    /**
     * Created in onCreate after initView, so the button listeners set in initView read it only
     * when a click happens, not when they are built.
     */
    public AccountDetailRouter presenter;

    public AccountRealInfoAdapter adapter;

    public HwRecyclerView recyclerView;

    public LinearLayout buttonLayout;

    public HwButton reshootButton;

    public HwButton sureButton;

    public HwTextView tipsTextView;

    /**
     * Replaced on every click of the expiry row; dismissEditDialog finds dialogs by fragment tag
     * and does not go through this field.
     */
    public ExpiryDateDialogFragment expiryDateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent the screen finishes before any layout is set, but the create-end
        // instrumentation call still runs so it stays paired with the begin call.
        if (null == intent) {
            LogX.i(TAG, "getIntent() is null", true);
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.activity_real_nameid_info_operate);
        setStatusBarColor2(R.color.CS_background);
        // initView must run before the recycler view is configured below, since it is what assigns
        // recyclerView and the other view fields.
        initView();
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        presenter = new AccountDetailRouter(hnAccount, this, handler);
        presenter.init(intent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built only after init(intent), from the list returned by
        // presenter.getDetailItems().
        adapter = new AccountRealInfoAdapter(presenter.getDetailItems(), this);
        recyclerView.setAdapter(adapter);
        // Runs last because it needs both the presenter's row indices and the adapter's items.
        bindDialogClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void updateLoginID(String newLoginID) {

    }

    @Override
    public void updateLoginIDRedTipStatus() {

    }

    @Override
    public void updateUserInfo(UserInfo userInfo, int requestCode) {
        // The dialog is dismissed before the switch, so for any request code other than 1001 or
        // 1003 nothing is dismissed and the list is left unchanged.
        dismissEditDialog(requestCode);
        switch (requestCode) {
            case 1001:
                // For 1001 the value stored is userInfo.getFirstName(); the list returned by
                // getDetailItems is not used here, and the redraw comes from refreshView.
                presenter.setRealName(userInfo.getFirstName());
                presenter.getDetailItems();
                refreshView();
                break;
            case 1003:
                // For 1003 the value stored is userInfo.getBirthDate().
                presenter.setIdCardExpiryDate(userInfo.getBirthDate());
                presenter.getDetailItems();
                refreshView();
                break;
            default:
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshView() {
        // Reattaches the row click listeners to the items the adapter now holds before redrawing,
        // so the rows at the indices the presenter reports get a handler again.
        bindDialogClickListeners();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String information) {
        // A null or empty message hides the action bar instead of setting an empty title.
        if (TextUtils.isEmpty(information)) {
            setAcctionBarHide();
        } else {
            setTitle(information);
        }
    }

    @Override
    public void setConfirmEnabled(boolean isEnabled) {
        // The flag controls only whether the tips text is shown; GONE also frees its layout space.
        tipsTextView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        // Shows or removes the whole button bar, holding both the reshoot and sure buttons.
        buttonLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public void dismissEditDialog(int requestCode) {
        LogX.i(TAG, "dismissDlg:" + requestCode, true);
        // Stays null for any other code, and findFragmentByTag also yields null when no dialog
        // with that tag is attached; in both cases nothing is dismissed.
        DialogFragment removeDialog = null;
        switch (requestCode) {
            case 1001:
                removeDialog = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_REALNAME_DLG");
                break;
            case 1003:
                removeDialog = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_EXPIREDATE_DLG");
                break;
            default:
                break;
        }
        if (null != removeDialog) {
            removeDialog.dismiss();
        }
    }

    @Override
    public void checkInput(UserInfo userInfo, int eventId, int checkResult) {

    }

    public final void initView() {
        recyclerView = findViewById(R.id.id_info_recycler_view);
        buttonLayout = findViewById(R.id.btn_layout);
        reshootButton = findViewById(R.id.reshoot_btn);
        sureButton = findViewById(R.id.sure_btn);
        tipsTextView = findViewById(R.id.info_tips_tv);
        // Reshoot maps to the presenter's secondary action and sure to its primary action; both
        // pass this activity.
        reshootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                presenter.onSecondaryAction(RealNameIdInfoOperateActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                presenter.onPrimaryAction(RealNameIdInfoOperateActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public final void bindDialogClickListeners() {
        final int realNameIndex = presenter.getRealNameRowIndex();
        // An index of -1, or a null item at that index, leaves the row without a click listener.
        if (realNameIndex != -1) {
            final AccountRealInfoItem realNameItem = adapter.getItemAt(realNameIndex);
            if (null != realNameItem) {
                realNameItem.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        LogX.i(TAG, "realname clicked", true);
                        // Opens the dialog with the presenter's current name under the tag that
                        // dismissEditDialog looks up; each click shows a new dialog.
                        RealNameDialogFragment.newInstance(presenter.getRealName()).show(getFragmentManager(), "TAG_REALNAME_DLG");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
        final int expiryDateIndex = presenter.getExpiryRowIndex();
        if (expiryDateIndex != -1) {
            final AccountRealInfoItem expiryDateItem = adapter.getItemAt(expiryDateIndex);
            if (null != expiryDateItem) {
                expiryDateItem.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        LogX.i(TAG, "expireDate clicked", true);
                        // Built from the presenter's current expiry date and kept in
                        // expiryDateDialog before it is shown.
                        expiryDateDialog = ExpiryDateDialogFragment.newInstance(presenter.getIdCardExpiryDate());
                        expiryDateDialog.show(getFragmentManager(), "TAG_EXPIREDATE_DLG");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch event is reported to the instrumentation first, then dispatched normally.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Like onResume and onStart, the super call is wrapped between begin and end
        // instrumentation calls; onStop makes a single call before super.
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
}
