/*
 * Lists the phone numbers passed in the launching intent and lets the user add one through
 * SetPhoneNumberActivity or delete one by swiping a row. A deletion goes through
 * AuthUpdateUserInfoUseCase with the number prefixed by "0086". After a successful delete or an
 * add, the full list is set as the activity result under RESULT_LIST, so the caller receives the
 * current entries. The add button is shown only while fewer than three numbers exist. The NBS
 * calls wrap lifecycle and input events for instrumentation.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountsteps.AuthAppInfo;
import com.hihonor.hnid20.accountsteps.AuthUpdateUserInfoUseCase;
import com.hihonor.hnid20.accountsteps.SetPhoneNumberActivity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AuthManagerPhoneActivity extends Base20Activity {

    private static final String TAG = "AuthManagerPhoneActivity";

    private static final int REQUEST_CODE_ADD_PHONE = 0;
    public static final String RESULT_LIST = "result_list";

    public static final String ARGS_PHONE = "phone";
    public static final String ARGS_ID = "id";

    public static final String PHONE_LIST = "phone_list";
    public static final String USER_ID = "user_id";

    public static final String DELETE = "delete";

    private AuthManagerPhoneAdapter adapter;

    private HwTextView mTvAddPhone;
    private HwTextView mTvAddPhoneNote;
    private HwRecyclerView mRvPhone;
    // 里面有两个id、phone
    private List<AuthAppInfo> list;
    private String userId;
    public static final String SUFFIX_PHONE = "0086";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // initView must precede initData, which uses mRvPhone. initIntent must precede initData,
        // because the adapter is built over list.
        super.onCreate(savedInstanceState);
        initView();
        initIntent();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-inflates the layout for the new configuration, rebuilds the adapter over the retained
        // list field and reapplies the add-button visibility.
        super.onConfigurationChanged(newConfig);
        initView();
        initData();
        showNotifyUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast. If the extra is absent, list stays null and the adapter reports zero
            // rows.
            list = (List<AuthAppInfo>) intent.getSerializableExtra(PHONE_LIST);
            userId = intent.getStringExtra(USER_ID);
        }
    }

    private void initView() {
        setContentView(R.layout.activity_auth_manager_phone);
        mRvPhone = findViewById(R.id.rv_phone);
        mTvAddPhone = findViewById(R.id.tv_add_phone);
        mTvAddPhoneNote = findViewById(R.id.tv_tips);

        mTvAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                Intent intent = new Intent(AuthManagerPhoneActivity.this, SetPhoneNumberActivity.class);
                intent.putExtra("optype", 17);
                // Request code 0 is what onActivityResult checks before it reads the new number.
                startActivityForResult(intent, REQUEST_CODE_ADD_PHONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setTitle(getString(R.string.hnid_auth_manager_phone));
        setAppBarBackground();
    }

    private void initData() {
        adapter = new AuthManagerPhoneAdapter(this, list, mRvPhone);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPhone.setLayoutManager(linearLayoutManager);
        mRvPhone.setAdapter(adapter);

        adapter.setOnDeleteExtraPhoneListener(new AuthManagerPhoneAdapter.OnDeleteExtraPhoneListener() {
            @Override
            public void delete(String id, String phone, int position) {
                deletePhone(id, phone, position);
            }

            @Override
            public void updateUI() {
                showNotifyUI();
            }
        });
        bindRecyclerView(mRvPhone);
        setScrollableViewPaddingBottom(0);
    }

    private void deletePhone(String id, String phone, int position) {
        // mUseCaseHandler is inherited and created lazily on the first delete.
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        // Without a cached account the delete is dropped silently.
        if (HnIDMemCache.getInstance(this).getHnAccount() == null) {
            return;
        }
        // The entry object is captured rather than its index, so the success callback can find its
        // current position even if the list changed meanwhile. indexOf returns -1 if the entry is
        // gone.
        final AuthAppInfo target = list.get(position);
        mUseCaseHandler.execute(new AuthUpdateUserInfoUseCase(),
                new AuthUpdateUserInfoUseCase.RequestValues(userId, id, getFullPhone(phone), DELETE),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        int current = list.indexOf(target);
                        if (current >= 0) {
                            adapter.delete(current);
                        }
                        showNotifyUI();
                        setCurrResult();
                    }

                    @Override
                    public void onProcess(Bundle response) {
                        CallbackDefaults.dispatchResult(this, response);
                    }

                    @Override
                    public void onError(Bundle errResult) {
                    }
                });
    }

    private String getFullPhone(String phone) {
        // Adds the "0086" prefix only when it is missing: "123" becomes "0086123" and "0086123"
        // stays as it is. A null phone throws.
        if (phone.startsWith(SUFFIX_PHONE)) {
            return phone;
        }
        return SUFFIX_PHONE + phone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked, so any returned data for this
        // request adds an entry.
        if (data != null && requestCode == REQUEST_CODE_ADD_PHONE) {
            String phone = data.getStringExtra(ARGS_PHONE);
            String id = data.getStringExtra(ARGS_ID);

            AuthAppInfo info = new AuthAppInfo();
            info.setTitle(phone);
            info.setId(id);
            info.setCheck(true);

            // The new entry becomes the only checked one.
            for(AuthAppInfo i: list) {
                i.setCheck(false);
            }

            // The adapter holds this same list instance, so appending here and then notifying
            // insert at the last index keeps both in step.
            list.add(info);
            adapter.insert(info);
            setCurrResult();

            showNotifyUI();
        }
    }

    private void setCurrResult() {
        Intent intent = new Intent();
        // The cast requires list to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        intent.putExtra(RESULT_LIST, (ArrayList<AuthAppInfo>) list);
        setResult(RESULT_OK, intent);
    }

    public void showNotifyUI() {
        // With 2 numbers the add button shows; with 3 or more, or a null list, the button hides
        // and the tip text shows.
        if (list != null && list.size() < 3) {
            mTvAddPhone.setVisibility(View.VISIBLE);
            mTvAddPhoneNote.setVisibility(View.GONE);
        } else {
            mTvAddPhone.setVisibility(View.GONE);
            mTvAddPhoneNote.setVisibility(View.VISIBLE);
        }
    }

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
}
