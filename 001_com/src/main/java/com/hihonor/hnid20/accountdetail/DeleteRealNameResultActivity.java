/*
 * Shows the result of deleting or unlinking real-name verification, chosen by the intent extras
 * isSuccess and isUnlink. onCreate and every configuration change run initView, which picks a
 * portrait or landscape layout, binds the success and failure pages, then runs initData.
 * switchPage hides the previously shown page before showing the new one. A success caches the
 * returned verify result, and leaving through the finish button or Back then returns RESULT_OK
 * with delete_result set to "success". A failure shows a reason: either a message taken from the
 * extras or, for result code 10002009, a list split from refusalCause.
 */
package com.hihonor.hnid20.accountdetail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除实名认证结果.
 */
@NBSInstrumented
public class DeleteRealNameResultActivity extends Base20Activity {
    /**
     * Retry closes the screen without calling setResult.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public LinearLayout okTipsPage;

    public LinearLayout failTipsPage;

    /**
     * Page currently shown. It is null until the first switchPage call, and after re-inflation it
     * still refers to the previous layout's page until the next switch.
     */
    public LinearLayout currentPage;

    public HwTextView failTipsInfo;

    public HwTextView okTipsInfo;

    public HwTextView failTipsText;

    public HwButton retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setAppBarBackground();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Must run after setContentView because each lookup searches the current layout. Retry is
     * rewired on every call, so the listener follows re-inflation.
     */
    public final void bindFailViews() {
        failTipsPage = findViewById(R.id.fail_tips_page);
        failTipsInfo = findViewById(R.id.fail_tips_info);
        failTipsText = findViewById(R.id.fail_tips_tv);
        retryButton = findViewById(R.id.button_retry);
        retryButton.setOnClickListener(retryClickListener);
    }

    public final void bindOkViews() {
        okTipsPage = findViewById(R.id.ok_tips_page);
        okTipsInfo = findViewById(R.id.ok_tips_info);
        HwButton finishBtn = findViewById(R.id.name_finish_btn);
        // The finish button returns the same success result that Back gives while the success page
        // is visible.
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finishWithSuccess();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Switch the visible result page.
     *
     * @param aimPage the page to show
     */
    public final void switchPage(LinearLayout aimPage) {
        // A null page is ignored, leaving the current page unchanged.
        if (aimPage == null) {
            return;
        }

        // On the first call there is no current page to hide.
        if (currentPage != null) {
            currentPage.setVisibility(View.GONE);
        }
        currentPage = aimPage;
        currentPage.setVisibility(View.VISIBLE);
    }

    public final void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Both flags default to false, so an intent without extras is treated as a failed delete
        // rather than an unlink.
        boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
        boolean isUnlink = intent.getBooleanExtra("isUnlink", false);
        if (isSuccess) {
            // Result event: "1" with no detail on success, "0" with the error message on failure.
            onUserOpEventReport("REAL_NAME_DELETE_RESULT", "1",
                    "");
            showDeleteSuccess(intent.getExtras());
        }
        else {
            String message = RealNameHelper2.getErrorMessage(intent.getExtras(), false);
            showDeleteFailure(message, intent.getExtras(), isUnlink);
            onUserOpEventReport("REAL_NAME_DELETE_RESULT", "0",
                    message);
        }

        setAcctionBarHide();

        // This runs after the show methods, so these texts replace any failTipsInfo text that
        // showDeleteFailure set. With isUnlink, both headlines switch to the unbind wording.
        if (!isUnlink) {
            okTipsInfo.setText(getString(R.string.hnid_real_name_clean_success));
            failTipsInfo.setText(getString(R.string.hnid_real_name_clean_fail));
        }
        else {
            okTipsInfo.setText(getString(R.string.hnid_real_name_unbind_success));
            failTipsInfo.setText(getString(R.string.hnid_real_name_unbind_fail));
        }

    }

    public final void initView() {
        // Landscape phones get the land layout; tablets and portrait screens get the portrait
        // layout.
        if (!BaseUtil.isScreenOriatationPortrait(DeleteRealNameResultActivity.this)
                && !DeviceUtils3.isPad(DeleteRealNameResultActivity.this)) {
            LogX.i("DeleteRealNameResultActivity", "initView land", true);
            setContentView(R.layout.activity_delete_real_name_result_land);
        }
        else {
            LogX.i("DeleteRealNameResultActivity", "initView Portrait", true);
            setContentView(R.layout.activity_delete_real_name_result);
        }

        // Views must be bound before initData writes texts and switches pages, so this order
        // matters.
        bindOkViews();
        bindFailViews();
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is forwarded to the instrumentation hook first, and the normal dispatch result
        // is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onBackPressed() {
        // On the success page, Back acts like the finish button and returns RESULT_OK. Elsewhere
        // the default back handling runs.
        if (okTipsPage.getVisibility() == View.VISIBLE) {
            finishWithSuccess();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogX.i("DeleteRealNameResultActivity", "onConfigurationChanged", true);

        // Re-inflates the layout for the new configuration and replays initData from the same
        // intent. The result event is reported again, and on success the verify result is cached
        // again.
        initView();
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

    /**
     * Show delete failure.
     */
    public void showDeleteFailure(final String msg, Bundle bundle, boolean isUnlink) {
        // Without a bundle, only the reason text is set. The page is not switched, and the
        // headline and result-code handling are skipped.
        if (bundle == null) {
            LogX.i("DeleteRealNameResultActivity", "deleteRealNameFail bundle is  null", true);
            if (!TextUtils.isEmpty(msg)) {
                failTipsText.setText(getString(R.string.hnid_realname_authenticate_fail_reason)
                        + msg);
            }
            return;
        }

        // A missing resultCode reads as -1 and falls through to the generic branch.
        int resultCode = bundle.getInt("resultCode", -1);
        switchPage(failTipsPage);
        LogX.i("DeleteRealNameResultActivity", "deleteRealNameFail resultCode:" + resultCode, true);

        // For 10002009 the plain reason text is hidden and tips_for_unclear_reason is shown, using
        // the cannot-unlink string when unlinking. One list row is added per cause split from
        // refusalCause; when there are no causes, the message is shown instead if there is one.
        if (resultCode == 10002009) {
            failTipsInfo.setText(getString(R.string.hnid_real_name_clean_fail));
            failTipsText.setVisibility(View.GONE);
            findViewById(R.id.tips_for_unclear_reason).setVisibility(View.VISIBLE);
            if (isUnlink) {
                HwTextView tipsForUnknowReason =
                        findViewById(R.id.tips_for_unclear_reason);
                tipsForUnknowReason.setText(getString(R.string.hnid_unable_cancel_link_account));
            }
            String refusalCause = bundle.getString("refusalCause", "");
            List<String> causes = splitRefusalCauses(refusalCause);
            if (causes.size() > 0) {
                HwRecyclerView recyclerView = findViewById(
                        R.id.rv_for_reject_clear_realname);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setVisibility(View.VISIBLE);
                MyAdapter adapter = new MyAdapter(causes);
                recyclerView.setAdapter(adapter);
            }
            else if (!TextUtils.isEmpty(msg)) {
                failTipsText.setVisibility(View.VISIBLE);
                failTipsText.setText(getString(R.string.hnid_realname_authenticate_fail_reason)
                        + msg);
            }
        }
        else if (resultCode == 10002010) {
            // For 10002010 the system-error string replaces the message.
            failTipsInfo.setText(getString(R.string.hnid_real_name_clean_fail));
            failTipsText.setText(getString(R.string.hnid_realname_system_error));
        }
        else {
            if (!TextUtils.isEmpty(msg)) {
                failTipsText.setText(getString(R.string.hnid_realname_authenticate_fail_reason)
                        + msg);
            }
        }

    }

    /**
     * Show delete success.
     *
     * @param bundle bundle
     */
    public void showDeleteSuccess(Bundle bundle) {
        // verifyResult is cached even when the key is missing, in which case getString yields
        // null.
        String verifyResult = bundle.getString("verifyResult");
        HnIDMemCache.getInstance(getApplicationContext()).saveVerifyResult(verifyResult);
        switchPage(okTipsPage);
    }

    /**
     * Finish with success.
     */
    public final void finishWithSuccess() {
        // Returns RESULT_OK with delete_result set to "success", then closes.
        Intent intent = new Intent();
        intent.putExtra("delete_result", "success");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Splits on the literal <br> separator, keeping empty pieces between separators but dropping a
     * trailing empty one. "A<br>B<br>" gives [A, B], "A<br><br>B" gives [A, "", B], and "" gives
     * an empty list. causes must not be null.
     */
    public final List<String> splitRefusalCauses(String causes) {
        List<String> results = new ArrayList<>();
        int index = -1;

        // Each pass cuts off the text before the first separator. For "A<br>B<br>": add A and keep
        // "B<br>", then add B and keep "", and the loop stops.
        while (true) {
            if (!causes.contains("<br>")) {
                break;
            }

            index = causes.indexOf("<br>");
            results.add(causes.substring(0, index));
            causes = causes.substring(index + "<br>".length());
        }

        if (!causes.isEmpty()) {
            results.add(causes);
        }
        return results;
    }

    /**
     * Binds each string of the cause list to one item_unclear_realname_tips row, in list order.
     */
    @NBSInstrumented
    public class MyAdapter extends RecyclerView.Adapter {
        public List<String> items;

        public MyAdapter(List<String> items) {
            this.items = items;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public ViewHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.item_txt);
            }
        }

        public void bindItem(ViewHolder holder, int position) {
            holder.text.setText(items.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_unclear_realname_tips, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // The row is tagged for instrumentation before the text is bound.
            NBSActionInstrumentation.setRowTagForList(holder, pos);
            bindItem((ViewHolder) holder, pos);
        }
    }
}
