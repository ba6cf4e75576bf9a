/*
 * Screen for inviting another account into a family group by email or phone number, launched
 * through createIntent with the group id as an extra. Typing enables the invite button, and a
 * click hands the raw text to the view model's checkUser. The activity observes two LiveData
 * values from the view model, a step and a ProxyResult, and turns them into dialogs or a jump to
 * the member detail screen. A second path asks for the contacts permission, opens a contact picker
 * and copies the chosen number back into the input. onCreate must run initView, then initData,
 * then initListeners, because the listeners use both the views and the view model.
 */
package com.hihonor.id.family.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.ProxyResult;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.emergencycontact.ContactInfo;
import com.hihonor.hnid20.emergencycontact.EmergencyContactSelectActivity;
import com.hihonor.id.family.R;
import com.hihonor.id.family.ui.viewmodel.InviteHnAccountViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class InviteHnAccountActivity extends FamilyBaseNetGreatlyActivity {
    private static final String TAG = "InviteHnAccountActivity";

    /**
     * Request codes tell the two startActivityForResult calls apart in onActivityResult: contact
     * picking here, member detail below.
     */
    private static final int SELECT_CONTACT_REQUEST = 8225;

    private static final int SELECT_MEMBER_REQUEST = 8226;

    // 读取通讯录权限申请requestCode
    private static final int REQUEST_PERMISSION_CODE_READ_CONTACTS_FOR_EDIT = 100018;

    /**
     * Created in initData and shared with every handler; onPreDialogShow and the click listeners
     * assume it is already set.
     */
    public InviteHnAccountViewModel viewModel;

    /**
     * Read from the context in initData and left null if the activity had no intent;
     * openContactSelector falls back to empty strings in that case.
     */
    public HnAccount hnAccount;

    public HwEditText emailPhoneInput;

    public HwImageView deleteInputIcon;

    public HwButton inviteButton;

    public HwErrorTipTextLayout errorTipLayout;

    public HwTextView addressBookText;

    /**
     * Holds the permission tip dialog only while it is showing; the dismiss listener sets it back
     * to null.
     */
    public AlertDialog permissionDialog;

    /**
     * Only the groupID extra is set here; initData passes the whole intent to the view model's
     * init.
     */
    public static Intent createIntent(Context context, String groupID) {
        Intent intent = new Intent(context, InviteHnAccountActivity.class);
        intent.putExtra("groupID", groupID);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListeners();
        setMagic10StatusBarColor();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    /**
     * Clears both the step and the check result whenever the base class is about to show a dialog.
     */
    @Override
    public void onPreDialogShow() {
        super.onPreDialogShow();
        viewModel.resetStep();
        viewModel.resetResult();
    }

    /**
     * The view model is created and bound even when there is no intent, but in that case no
     * observers are added and init is skipped.
     */
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(InviteHnAccountViewModel.class);
        bindViewModel(viewModel);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Observers are registered before init, so any value published during init still reaches
        // the handlers.
        viewModel.getCheckResultLiveData().observe(this, this::handleProxyResult);
        viewModel.getStepLiveData().observe(this, this::handleAccountCheckResult);

        hnAccount = mHnIDContext.getHnAccount();
        viewModel.init(this, hnAccount, intent);
    }

    /**
     * On success the member detail screen opens with mode 4097 and the extras carried by the
     * result. The result is reset even if starting the activity throws. A result that is neither
     * successful nor retryable is ignored.
     */
    private void handleProxyResult(ProxyResult proxyResult) {
        if (proxyResult.getSuccess()) {
            try {
                Intent targetIntent = MemberDetailActivity.createIntent(this, 4097, proxyResult.getExtras());
                startActivityForResult(targetIntent, SELECT_MEMBER_REQUEST);
            } catch (Exception e) {
                LogX.e(TAG, "initData Exception : " + e.getClass().getSimpleName(), true);
            }
            viewModel.resetResult();
        } else if (proxyResult.getRetryable()) {
            // A retryable failure shows the cannot-invite-yourself message, and the result is
            // cleared only when the user taps the button.
            showInfoDialog(getString(R.string.hnid_familygrp_tips_cannot_invite_myself), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            viewModel.resetResult();
                        }
                    });
        }
    }

    /**
     * Step 2 opens the permission tip, step 1 shows the account-not-found dialog, and any other
     * value does nothing. Example: if checkUser reports a missing account and the step becomes 1,
     * the dialog appears and its button resets the step.
     */
    private void handleAccountCheckResult(Integer step) {
        switch (step) {
            case 2:
                showPermissionTipDialog();
                break;
            case 1:
                String message = getString(R.string.hnid_familygrp_tips_account_not_exist);
                String title = getString(R.string.hnid_familygrp_title_account_not_exist);
                showInfoDialog(message, title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.resetStep();
                    }
                });
                break;
            default:
                break;
        }
    }

    public final void initView() {
        // The portrait layout is used when the screen is portrait or when
        // DeviceUtils3.isLargeScreenDevice returns true. Otherwise the landscape layout is used.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(com.hihonor.hnid.R.layout.activity_invite_hn_account);
        } else {
            setContentView(com.hihonor.hnid.R.layout.activity_invite_hn_account_land);
        }

        errorTipLayout = findViewById(com.hihonor.hnid.R.id.name_error);
        emailPhoneInput = findViewById(com.hihonor.hnid.R.id.email_phone_number);
        addressBookText = findViewById(com.hihonor.hnid.R.id.tv_invite_member_by_address_book);
        deleteInputIcon = findViewById(com.hihonor.hnid.R.id.delete_input);
        inviteButton = findViewById(com.hihonor.hnid.R.id.btn_invite_ok);
        // The null check lets a layout without this field skip the text-direction setting, which
        // lays out a leading '+' or digits left to right.
        if (emailPhoneInput != null) {
            emailPhoneInput.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }

        ScrollView scrollView = findViewById(R.id.hnid_hwscrollview);
        HwScrollbarView scrollBar = findViewById(R.id.scrollbar_family);
        bindScrollView(scrollView, scrollBar);
    }

    @Override
    public boolean isSetScrollbarBottomMargin() {
        return false;
    }

    /**
     * Only the anonymous TextEditStyleAdapter instance references these views; the instance itself
     * is not kept in a field.
     */
    public final void initListeners() {
        new TextEditStyleAdapter(emailPhoneInput) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Trimmed text decides the state, so input made only of spaces keeps the delete
                // icon hidden and the invite button disabled.
                if (TextUtils.isEmpty(emailPhoneInput.getText().toString().trim())) {
                    deleteInputIcon.setVisibility(View.GONE);
                    inviteButton.setEnabled(false);
                } else {
                    deleteInputIcon.setVisibility(View.VISIBLE);
                    inviteButton.setEnabled(true);
                }
            }
        };

        deleteInputIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                emailPhoneInput.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        addressBookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // A second tap on the same view id within 2000 ms is dropped, so the picker or
                // check does not start twice.
                if (ClickUtils.isDoubleClick(v.getId(), 2000)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // When the permission is missing, this call only starts the request and returns
                // false; the picker then opens from onRequestPermissionsResult.
                if (checkReadContactsPermission()) {
                    openContactSelector();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isDoubleClick(v.getId(), 2000)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The untrimmed input text is passed on as typed; any trimming is left to
                // checkUser.
                viewModel.checkUser(emailPhoneInput.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when READ_CONTACTS is already granted. Otherwise it starts the system
     * request as a side effect and returns false.
     */
    public final boolean checkReadContactsPermission() {
        LogX.i(TAG, "Start for checking permission READ_CONTACTS.", true);
        int selfPermit = this.checkSelfPermission(Manifest.permission.READ_CONTACTS);
        if (selfPermit != PackageManager.PERMISSION_GRANTED) {
            LogX.i(TAG, "checkSelfPermission for READ_CONTACTS", true);
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, REQUEST_PERMISSION_CODE_READ_CONTACTS_FOR_EDIT);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a one-item list holding the current user's account name, with the country code
     * stripped, and the account type. This lets the picker know the user's own account.
     */
    public final void openContactSelector() {
        ArrayList<UserAccountInfo> userInfoList = new ArrayList<>();
        HnIDContext.getInstance(this).getUserInfo();
        UserAccountInfo currentUserAccountInfo = new UserAccountInfo();
        currentUserAccountInfo.setUserAccount(
                viewModel.stripCountryCode(hnAccount == null ? "" : hnAccount.getAccountName()));
        currentUserAccountInfo.setAccountType(hnAccount == null ? "" : hnAccount.getAccountType());
        userInfoList.add(currentUserAccountInfo);

        try {
            // Copying the launching intent keeps its extras, including groupID, on the picker
            // intent before its class is changed.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, EmergencyContactSelectActivity.class);
            intent.putParcelableArrayListExtra("userAccountInfo", userInfoList);
            startActivityForResult(intent, SELECT_CONTACT_REQUEST);
        } catch (Exception exp) {
            LogX.e(TAG, "startSelectContactActivity Exception : " + exp.getClass().getSimpleName(), true);
        }
    }

    /**
     * A denied or empty grant result leads to showSendStep instead of the picker; other request
     * codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        LogX.i(TAG, "onRequestPermissionsResult, requestCode=" + i, true);
        if (i == REQUEST_PERMISSION_CODE_READ_CONTACTS_FOR_EDIT) {
            if (ints != null && ints.length > 0 && ints[0] == PackageManager.PERMISSION_GRANTED) {
                LogX.i(TAG, "onRequestPermissionsResult", true);
                openContactSelector();
            } else {
                viewModel.showSendStep();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the first selected contact is used. Its number is trimmed and all spaces are
        // removed, so " 138 0000 1111 " becomes "13800001111" before the country code is stripped.
        if (requestCode == SELECT_CONTACT_REQUEST) {
            if (resultCode == RESULT_OK) {
                ArrayList<ContactInfo> newSelestList = intent.getParcelableArrayListExtra("newSelestList");
                if (newSelestList != null && newSelestList.size() > 0) {
                    ContactInfo contactInfo = newSelestList.get(0);
                    String phoneNumber = contactInfo.getPhoneNum().trim().replace(" ", "");
                    setInputText(viewModel.stripCountryCode(phoneNumber));
                }
            }
        } else if (requestCode == SELECT_MEMBER_REQUEST) {
            // When member detail finishes with RESULT_OK, this screen closes with RESULT_OK as
            // well and passes no data.
            if (resultCode == RESULT_OK) {
                exit(RESULT_OK, null);
            }
        }
    }

    /**
     * The refuse button and the go-to-settings button both reset the step; settings also opens the
     * app detail page. Back and outside taps cannot close the dialog, so one of the buttons must
     * be used. It is shown only while the activity is not finishing.
     */
    public final void showPermissionTipDialog() {
        LogX.i(TAG, "showPermissionTipDialog start.", true);
        int resId = com.hihonor.hnid.R.string.hnid_permission_read_contacts;
        AlertDialog.Builder builder = DialogHelper2.createRefusePermissionDialog(this, getString(resId),
                getString(com.hihonor.hnid.R.string.hnid_string_permission_show_520_zj1, getString(resId)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.resetStep();
                    }
                });


        builder.setPositiveButton(com.hihonor.hnid.R.string.CS_go_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewModel.resetStep();
                DialogHelper2.gotoAppDetail(InviteHnAccountActivity.this);
            }
        });
        permissionDialog = builder.create();
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        // Registered as managed before it is shown, so the dismiss listener and the finishing
        // check decide when the field is cleared.
        addManagedDialog(permissionDialog);
        permissionDialog.setOnDismissListener(dialogInterface -> permissionDialog = null);
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(permissionDialog);
            permissionDialog.show();
        }
    }

    /**
     * Focus is cleared after the text is set, so the picked number is not left in an editing
     * state.
     */
    public final void setInputText(String text) {
        emailPhoneInput.setText(text);
        emailPhoneInput.clearFocus();
    }

    /**
     * The button runs the caller's listener, while back press resets both the step and the result.
     * The dialog is registered as managed only when it is actually shown, which skips it while the
     * activity is finishing.
     */
    public void showInfoDialog(String message, String title, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = DialogHelper2.createMessageButtonDialog(this, message, title,
                getString(com.hihonor.hnid.R.string.CS_i_known), onClickListener).create();
        HistoryAccountDialogUtils.setBackPressListener(alertDialog, () -> {
            viewModel.resetStep();
            viewModel.resetResult();
        });

        if (alertDialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();
            addManagedDialog(alertDialog);
        }
    }

    /**
     * This and the following lifecycle overrides only bracket the super call with instrumentation
     * hooks; they add no screen logic.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {

        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
