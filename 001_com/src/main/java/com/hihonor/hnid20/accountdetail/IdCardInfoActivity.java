/*
 * Shows a real-name record as four rows of a recycler view (name, document type, masked document
 * number, expiry date) and lets the user change the expiry date. onCreate reads the current expiry
 * date from the launch intent, builds the rows through initView and populateItems, and then
 * creates the use-case handler. Tapping the expiry row opens an ExpiryDateDialogFragment.
 * updateUserInfo, the UserInfoView callback, closes that dialog, checks the date, sends an
 * UpdateRealNameInfoCase request, and on success rewrites the row through updateExpiryDateItem.
 * The expiryDate field is the shared state: it seeds each dialog and holds the value last
 * submitted.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.UserInfoView;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.accountcenter.UpdateRealNameInfoCase;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class IdCardInfoActivity extends Base20Activity implements UserInfoView {
    private static final String TAG = "IdCardInfoActivity";

    /**
     * Fragment tag used both to show the expiry dialog and, in dismissDlg, to find it again, so
     * the two uses must stay equal.
     */
    private static final String TAG_EXPIREDATE_DLG = "TAG_EXPIREDATE_DLG";

    public HwRecyclerView recyclerView;

    public HwScrollView scrollView;

    /**
     * Last expiry dialog shown, kept so a configuration change can call refreshDialog on it; null
     * until the row is first tapped.
     */
    public ExpiryDateDialogFragment expiryDateDlg;

    /**
     * Rows backing the adapter; populateItems inserts into it by position, so it must be empty
     * when that runs.
     */
    public List<AccountRealInfoItem> items = new ArrayList<>();

    public AccountRealInfoAdapter adapter;

    /**
     * Row positions are fixed by populateItems as 0 to 3; initView and updateExpiryDateItem fetch
     * the expiry row by expiryDateIndex.
     */
    public int nameIndex;

    public int docTypeIndex;

    public int docNumberIndex;

    public int expiryDateIndex;

    /**
     * Expiry date passed to the dialog on tap and sent in the update request. It starts as an
     * empty string, but onCreate replaces it with the intent extra, which is null when that extra
     * is missing.
     */
    public String expiryDate;

    /**
     * Created at the end of onCreate, after initView, so updateUserInfo must not run before
     * onCreate finishes.
     */
    public UseCaseHandler useCaseHandler;

    public IdCardInfoActivity() {
        expiryDate = "";
    }

    @Override
    public View getScrollLayout() {
        return scrollView;
    }

    /**
     * The UserInfoView callbacks for input checks and login IDs have no role on this screen and do
     * nothing.
     */
    @Override
    public void checkInput(UserInfo userInfo, int validType, int inputType) {

    }

    @Override
    public void updateLoginID(String loginId) {

    }

    @Override
    public void updateLoginIDRedTipStatus() {

    }

    /**
     * Only type 1003 is acted on; for any other type it only calls dismissDlg, which then just
     * logs. Example: for 1003 with a date that RealNameHelper2.isFutureDate rejects, the expiry
     * dialog is closed, an error dialog is shown and nothing is sent.
     */
    @Override
    public void updateUserInfo(UserInfo userInfo, int serverauttype) {
        dismissDlg(serverauttype);
        if (1003 == serverauttype) {
            String expiryDateValue = userInfo.getBirthDate();
            if (!RealNameHelper2.isFutureDate(expiryDateValue)) {
                LogX.i(TAG, "updateUserInfo:realname date early notset orequal", true);
                showErrorDialog(R.string.hnid_realname_date_early_notset_orequal, R.string.CS_i_known);
                return;
            }
            // The field is set before the request is sent, so the success callback and any later
            // tap on the row use this value whatever the outcome.
            expiryDate = expiryDateValue;
            // Without an account no request is made and no progress dialog is shown.
            if (mHnIDContext.getHnAccount() != null) {
                // The request reuses the account's user ID, document number and real name and
                // carries the new expiry date; the fixed string arguments are passed as they
                // stand.
                UpdateRealNameInfoCase.RequestValues requestValues =
                        new UpdateRealNameInfoCase.RequestValues(mHnIDContext.getHnAccount().getUserIdByAccount(),
                                "1", "1", mHnIDContext.getHnAccount().getIdCardCode(),
                                mHnIDContext.getHnAccount().getRealName(), "null", "null", "1", "2",
                                expiryDate, "", mCallingPackageName);
                showProgressDialog();
                useCaseHandler.execute(new UpdateRealNameInfoCase(), requestValues,
                        new UseCase.UseCaseCallback() {
                            @Override
                            public void onSuccess(Bundle response) {
                                // Rewrites the row text and its tap listener, then hides the
                                // progress dialog shown before the request.
                                updateExpiryDateItem(expiryDate);
                                dismissProgressDialog();
                            }

                            @Override
                            public void onProcess(Bundle response) {
                                CallbackDefaults.dispatchResult(this, response);
                            }

                            @Override
                            public void onError(Bundle errResp) {
                                dismissProgressDialog();
                                // Only an age-limit error produces a message; any other error just
                                // hides the progress dialog.
                                if (RealNameHelper2.isAgeLimitError(errResp)) {
                                    LogX.i(TAG, "updateUserInfo:realname date early notset orequal", true);
                                    showErrorDialog(R.string.hnid_realname_date_early_notset_orequal,
                                            R.string.CS_i_known);
                                }
                            }
                        });
            }
        }

    }

    /**
     * List.add(index, item) inserts rather than replaces, so on an empty list this yields rows 0
     * to 3 in this order, while a second call would push the earlier rows down. With no account it
     * returns at once and the list stays empty, leaving no row at expiryDateIndex.
     */
    public final void populateItems() {
        if (mHnIDContext.getHnAccount() == null) {
            return;
        }

        nameIndex = 0;
        AccountRealInfoItem nameItem =
                new AccountRealInfoItem(getString(R.string.hnid_string_authentication_real_name),
                        mHnIDContext.getHnAccount().getDisplayedName());
        nameItem.setIndent(8);
        items.add(nameIndex, nameItem);

        docTypeIndex = 1;
        AccountRealInfoItem docTypeItem =
                new AccountRealInfoItem(getString(R.string.hnid_realname_document_type),
                        getString(R.string.hnid_realname_id_single));
        docTypeItem.setIndent(8);
        items.add(docTypeIndex, docTypeItem);

        docNumberIndex = 2;
        // Only a masked form of the document number is shown.
        String docNum = RealNameHelper2.maskIdCard(mHnIDContext.getHnAccount().getIdCardCode());
        AccountRealInfoItem docNumberItem =
                new AccountRealInfoItem(getString(R.string.hnid_realname_document_number), docNum);
        docNumberItem.setIndent(8);
        items.add(docNumberIndex, docNumberItem);

        expiryDateIndex = 3;
        // Shows the account's own expiry date, formatted, or the not-set text when it is empty.
        // This local expiryDate hides the field of the same name and leaves the field unchanged.
        if (!TextUtils.isEmpty(mHnIDContext.getHnAccount().getIdCardExpiryDate())) {
            String expiryDate =
                    RealNameHelper2.formatExpiryDate(mHnIDContext.getHnAccount().getIdCardExpiryDate());

            AccountRealInfoItem expiryDateItem =
                    new AccountRealInfoItem(getString(R.string.hnid_realname_validity_documents),
                            expiryDate);
            items.add(expiryDateIndex, expiryDateItem);
        } else {
            AccountRealInfoItem expiryDateItem =
                    new AccountRealInfoItem(getString(R.string.hnid_realname_validity_documents),
                            getString(R.string.CloudSetting_not_set));
            items.add(expiryDateIndex, expiryDateItem);
        }
    }

    /**
     * The layout must be set before the views are looked up, and populateItems must fill the list
     * before the adapter is built so the expiry row can be fetched below.
     */
    public final void initView() {
        setContentView(R.layout.cloudsetting_layout_idcardinfo_activity);

        recyclerView =
                findViewById(R.id.account_protect_list_view_entries);
        scrollView = findViewById(R.id.tips_layout);

        populateItems();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AccountRealInfoAdapter(items, this);
        recyclerView.setAdapter(adapter);

        bindRecyclerView(recyclerView);

        AccountRealInfoItem expiryDateItem = adapter.getItemAt(expiryDateIndex);
        // The null check covers the case where no row is returned for this position.
        if (expiryDateItem != null) {
            expiryDateItem.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // A click that ClickUtils reports as repeated within the 1000L window is
                    // ignored; the enter and exit instrumentation calls stay paired on both paths.
                    if (ClickUtils.isDoubleClick(v.getId(), 1000L)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    } else {
                        LogX.i(TAG, "expireDate clicked", true);
                        // Reads the field at click time, so the dialog opens with the most recent
                        // expiryDate rather than the value current when the listener was set.
                        expiryDateDlg = ExpiryDateDialogFragment.newInstance(expiryDate);
                        expiryDateDlg.show(getFragmentManager(), TAG_EXPIREDATE_DLG);
                        startReport("HNID_CLICK_REAL_NAME_ID_VERIFY_RESULT_VALIDITY_PERIOD");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * An empty value shows the not-set text, otherwise the formatted date. The replacement
     * listener captures the parameter, so later taps open the dialog with this value and have no
     * repeat-click guard.
     */
    public void updateExpiryDateItem(final String expiryDate) {
        AccountRealInfoItem expiryDateItem = adapter.getItemAt(expiryDateIndex);
        if (expiryDateItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(expiryDate)) {
            expiryDateItem.title = RealNameHelper2.formatExpiryDate(expiryDate);
        } else {
            expiryDateItem.title = getString(R.string.CloudSetting_not_set);
        }
        expiryDateItem.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "expireDate clicked", true);
                expiryDateDlg = ExpiryDateDialogFragment.newInstance(expiryDate);
                expiryDateDlg.show(getFragmentManager(), TAG_EXPIREDATE_DLG);
                startReport("HNID_CLICK_REAL_NAME_ID_VERIFY_RESULT_VALIDITY_PERIOD");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the expiry dialog only when the type is 1003 and a fragment with its tag is found;
     * otherwise only the log line runs.
     */
    public void dismissDlg(int dialog) {
        LogX.i(TAG, "dismissDlg:" + dialog, true);
        DialogFragment fragment;
        if (1003 == dialog) {
            fragment = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_EXPIREDATE_DLG);
        } else {
            fragment = null;
        }
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The extra must be read before initView so the expiry row's listener starts from the
        // launch value.
        Intent intent = getIntent();
        if (intent != null) {
            expiryDate = intent.getStringExtra("idCardExpiryDate");
        }
        setAppBarBackground();
        initView();
        // On a configuration change, an expiry dialog that was shown is refreshed after the base
        // handling.
        setOnConfigurationChangeCallback(new DefaultConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                super.doConfigurationChange(activity);
                if (expiryDateDlg != null) {
                    expiryDateDlg.refreshDialog();
                }
            }
        });
        // 初始化用例线程池调度线程池
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The lifecycle and input overrides below only wrap the base calls with NBS instrumentation.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
