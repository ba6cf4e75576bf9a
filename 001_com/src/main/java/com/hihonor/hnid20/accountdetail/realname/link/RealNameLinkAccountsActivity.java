/*
 * Lists the other accounts linked to the same real-name ID and lets the user unlink one. onCreate
 * builds the views, creates a RealNameUnbindPresenter with the account and calling package, sets
 * isUnlink to true on the intent before presenter.init, then wires the list to
 * presenter.getLinkAccountItems(), shows the cached avatar and starts queryIdCardBindAccounts. The
 * presenter reports back through the AccountView3 methods: showTip and showError fill the two
 * header texts, and dismissLoading redraws the list. An unlink tap is debounced, mapped to a user
 * id by position and handed to presenter.selectAccount.
 */
package com.hihonor.hnid20.accountdetail.realname.link;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AccountView3;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.RealNameUnbindPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RealNameLinkAccountsActivity extends Base20Activity implements AccountView3 {
    public static final String TAG = "RealNameLinkAccountsActivity";

    /**
     * Created in onCreate; executeActivityResult checks it for null before forwarding.
     */
    public RealNameUnbindPresenter presenter;

    public HwTextView nativeNameText;

    public HwTextView idCardCodeText;

    public RealNameLinkAccountsAdapter adapter;

    public HwRecyclerView recyclerView;

    public HwImageView avatarImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null == intent) {
            LogX.i(TAG, "getIntent() is null", true);
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setAppBarBackground();
        // initView calls setContentView, so it must come before any view lookup, including the
        // scroll view found in setupRecyclerView.
        initView();
        presenter = new RealNameUnbindPresenter(mHnIDContext.getHnAccount(), this, mCallingPackageName);
        // The flag is written into the intent before init, so init reads it.
        intent.putExtra("isUnlink", true);
        presenter.init(intent);
        // Runs after init because the adapter is built from the presenter's link account list.
        setupRecyclerView();
        // The avatar comes only from the in-memory user info and the cached head bitmap; if either
        // is missing, the layout's own image stays.
        UserInfo userInfo = HnIDMemCache.getInstance(this).getUserInfo();
        if (null != userInfo) {
            Bitmap cacheAvatar = HeadPictureManager.getCenterHead(this, userInfo.getHeadPictureURL());
            if (null != cacheAvatar) {
                avatarImage.setImageBitmap(cacheAvatar);
            }
        }
        // Started after the adapter and unlink listener exist; dismissLoading later redraws the
        // list from the presenter's items.
        presenter.queryIdCardBindAccounts();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void setupRecyclerView() {
        adapter = new RealNameLinkAccountsAdapter(this, presenter.getLinkAccountItems());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new BottomSafeSpaceDecoration(24));
        bindScrollView((ScrollView) findViewById(R.id.link_accounts_scrollview));
        adapter.setListener(new RealNameLinkAccountsAdapter.UnlinkListener() {
            @Override
            public void onUnlinkClick(RecyclerView.ViewHolder holder, int position) {
                // When ClickUtils.isDoubleClick(3000L) reports a repeat tap, the tap is dropped
                // before any lookup or event report.
                if (ClickUtils.isDoubleClick(3000L)) {
                    return;
                }
                String userId = presenter.getUserIdAt(position);
                // With no user id at that position nothing is selected and no event is reported.
                if (TextUtils.isEmpty(userId)) {
                    LogX.i(TAG, "userId is empty", true);
                    return;
                }
                if (presenter != null) {
                    presenter.selectAccount(userId);
                }
                // Reported only after a non-empty user id has been passed to the presenter.
                onUserOpEventReport("REAL_NAME_UNLINK_CLICK", "1", "");
            }
        });
    }

    @Override
    public void showTip(String tips) {
        // The tip text is shown in the native real name field.
        nativeNameText.setText(tips);
    }

    @Override
    public void showError(String errorMsg) {
        // Error text is shown in the ID card code field rather than in a separate error view.
        idCardCodeText.setText(errorMsg);
    }

    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public final void initView() {
        setContentView(R.layout.activity_real_name_link_accounts);
        setTitle(getString(R.string.hnid_real_name_unbind_other_account));
        nativeNameText = findViewById(R.id.native_real_name_tv);
        idCardCodeText = findViewById(R.id.native_id_card_code_tv);
        recyclerView = findViewById(R.id.link_accounts_recyclerview);
        avatarImage = findViewById(R.id.account_head_picture);
    }

    @Override
    public void dismissLoading() {
        // The adapter is null until setupRecyclerView runs, and a call before then is ignored.
        if (null == adapter) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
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
