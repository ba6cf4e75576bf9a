/*
 * Collects the user's name during account registration and hands it to separate listener classes
 * for the Back and Next buttons. onCreate reads the launching bundle and the RegisterData parcel,
 * decides whether the site is Chinese and whether the page came from the children-management
 * entry, then builds the views before registering a receiver for system-dialog broadcasts. The
 * static access* methods let the listener and watcher classes read and change this activity's
 * state, such as the edits, the resumed flag and the analytics map. Every analytics event reuses
 * one shared map, whose "errcode" entry getHiAnalyticsMap sets or clears.
 */
package com.huawei.hwid20.accountregister;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import lib.hwid.app.register.FamilyNameWatcher;
import lib.hwid.app.register.GivenNameWatcher;
import lib.hwid.app.register.ResumedFlagResetTask;
import lib.hwid.app.register.UserNameBackClickListener;
import lib.hwid.app.register.UserNameNextClickListener;
import lib.hwid.common.support.ui.DialogHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.Map;

public class RegisterSetUserNameActivity extends Base20Activity {
    private static final String TAG = "RegisterSetUserName";

    public SafeBundle mBundle;

    public EditText mFamilyNameEdit;
    public EditText mGivenNameEdit;
    public TextView mNextButton;
    public TextView mBackButton;

    public RegisterData registerData;

    // 从子女账号管理页面启动
    public boolean fromChildrenMgr;
    /**
     * Request codes are mutable statics that the listener classes read through the getters below.
     */
    public static int requestCodeOne = 1002; //$NON-NLS-1$
    public static int requestCodeTwo = 1003; //$NON-NLS-1$
    public static int requestCodeThree = 1004; //$NON-NLS-1$
    public static int requestCodeFour = 1005; //$NON-NLS-1$
    public int mStartActivityWay;
    public boolean isChineseSite;
    public boolean mResumed = false;
    public HomeKeyListenerReceiver mHomeKeyReceiver = null;

    public HashMap<String, String> mHiAnalyticsMap = new HashMap<String, String>();

    /**
     * get RequestCodeTwo
     */
    public static int getRequestCodeTwo() {
        return requestCodeTwo;
    }

    /**
     * get RequestCodeThree
     */
    public static int getRequestCodeThree() {
        return requestCodeThree;
    }

    /**
     * get RequestCodeOne
     */
    public static int getRequestCodeOne() {
        return requestCodeOne;
    }

    /**
     * get RequestCodeFour
     */
    public static int getRequestCodeFour() {
        return requestCodeFour;
    }

    // Accessors used by the listener classes of this page
    public static boolean accessCheckNameInput(RegisterSetUserNameActivity activity) {
        return activity.checkNameInput();
    }

    public static boolean accessIsChineseSite(RegisterSetUserNameActivity activity) {
        return activity.isChineseSite;
    }

    public static int accessStartActivityWay(RegisterSetUserNameActivity activity) {
        return activity.mStartActivityWay;
    }

    public static boolean accessIsResumed(RegisterSetUserNameActivity activity) {
        return activity.mResumed;
    }

    public static RegisterData accessRegisterData(RegisterSetUserNameActivity activity) {
        return activity.registerData;
    }

    public static TextView accessNextButton(RegisterSetUserNameActivity activity) {
        return activity.mNextButton;
    }

    public static SafeBundle accessBundle(RegisterSetUserNameActivity activity) {
        return activity.mBundle;
    }

    public static boolean accessFromChildrenMgr(RegisterSetUserNameActivity activity) {
        return activity.fromChildrenMgr;
    }

    public static EditText accessGivenNameEdit(RegisterSetUserNameActivity activity) {
        return activity.mGivenNameEdit;
    }

    public static EditText accessFamilyNameEdit(RegisterSetUserNameActivity activity) {
        return activity.mFamilyNameEdit;
    }

    public static void accessUpdateNextButtonState(RegisterSetUserNameActivity activity, String familyName,
            String givenName) {
        activity.updateNextButtonState(familyName, givenName);
    }

    /**
     * Stores the flag and returns the same value, so a caller can set it and use the result in one
     * expression.
     */
    public static boolean accessSetResumed(RegisterSetUserNameActivity activity, boolean resumed) {
        activity.mResumed = resumed;
        return resumed;
    }

    /**
     * Returns the activity's single shared map rather than a copy, so a later call with another
     * code changes what earlier callers hold.
     */
    public static Map accessHiAnalyticsMap(RegisterSetUserNameActivity activity, int requestCode) {
        return activity.getHiAnalyticsMap(requestCode);
    }

    public static String accessEditTextString(RegisterSetUserNameActivity activity, EditText edit) {
        return activity.getEditTextString(edit);
    }

    //监听Home键操作
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        /**
         * Turns close-system-dialogs broadcasts into analytics events. It reports only while
         * mResumed is set, so a broadcast that arrives after the page has left the foreground is
         * not counted.
         */
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i("RegisterSetUserName", "intent is null", true);
                return;
            }
            String action = intent.getAction();
            String reason = null;
            LogX.i("RegisterSetUserName", "onReceive: action: " + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Reading an extra can throw if the broadcast's extras cannot be unpacked; the
                // catch logs only the exception class and leaves reason null, so neither branch
                // below reports.
                try {
                    reason = intent.getStringExtra("reason"); // $NON-NLS-1$
                } catch (Exception exception) {
                    LogX.e("RegisterSetUserName", exception.getClass().getSimpleName(), true);
                }
                LogX.i("RegisterSetUserName", "reason: " + reason, true);
                // "homekey" and "recentapps" are reason values carried by the system broadcast;
                // any other reason is only logged.
                if ("homekey".equals(reason)) { // $NON-NLS-1$
                    LogX.i("RegisterSetUserName", "homekey", true);
                    if (mResumed) {
                        HiAnalyticsUtil.getInstance().onEventReport(
                            "HWID_ENTRY_REGISTER_NAME_HOME_KEY", registerData.transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType), true,
                            getHiAnalyticsMap(0));
                    }
                } else if ("recentapps".equals(reason)) { // $NON-NLS-1$
                    LogX.i("RegisterSetUserName", "long press home key or activity switch", true);
                    if (mResumed) {
                        HiAnalyticsUtil.getInstance().onEventReport(
                            "HWID_ENTRY_REGISTER_NAME_MULTIWINDOW_KEY", registerData.transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType), true,
                            getHiAnalyticsMap(0));
                    }
                }
            }
        }
    }

    // 设置姓名的Next点击事件
    public View.OnClickListener nextClickListener = new UserNameNextClickListener(this);

    // 设置姓名的Back点击事件
    public View.OnClickListener backClickListener = new UserNameBackClickListener(this);

    /**
     * Given name is always required; family name is required only off Chinese sites. For example,
     * given "Li" and blank family passes on a Chinese site but fails elsewhere.
     */
    public final boolean checkNameInput() {
        if (!isEditTextFilled(mGivenNameEdit)) {
            return false;
        }
        if (isEditTextFilled(mFamilyNameEdit) || isChineseSite) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Trims before testing, so an edit holding only spaces counts as empty; a null edit also
     * counts as empty.
     */
    public final boolean isEditTextFilled(EditText edit) {
        return edit != null && edit.getText() != null && !TextUtils.isEmpty(edit.getText().toString().trim());
    }

    /**
     * Must run after mBundle and isChineseSite are set, since both are read here; onCreate keeps
     * that order.
     */
    public final void initNameViews() {
        setContentView(R.layout.hwid_layout_register_set_user_name);
        //给下一步和上一步按钮添加下监听事件
        mNextButton = (TextView) findViewById(R.id.btn_next);
        mBackButton = (TextView) findViewById(R.id.btn_back);
        mNextButton.setOnClickListener(nextClickListener);
        mBackButton.setOnClickListener(backClickListener);

        mFamilyNameEdit = (EditText) findViewById(R.id.editText_register_family_name);
        mGivenNameEdit = (EditText) findViewById(R.id.editText_register_given_name);

        int nameOrderByCountryISOCode = SiteCountryDataManager.getInstance().getNameOrderByCountryISOCode(
                mBundle.getString("countryIsoCode"));
        // Chinese sites show a single name field, so the family edit is hidden and Next starts
        // disabled until updateNextButtonState enables it.
        if (isChineseSite) {
            mFamilyNameEdit.setVisibility(View.GONE);
            mGivenNameEdit.setHint(R.string.Social_name);
            mNextButton.setEnabled(false);
        } else {
            // For name order 1, removing and re-adding the given-name edit moves it to the last
            // child of the layout, placing it after the family-name edit.
            if (nameOrderByCountryISOCode == 1) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout_set_name);
                linearLayout.removeView(mGivenNameEdit);
                linearLayout.addView(mGivenNameEdit);
                mFamilyNameEdit.setVisibility(View.VISIBLE);
            } else {
                mFamilyNameEdit.setVisibility(View.VISIBLE);
            }
        }
        // Watchers are created last, once both edits exist and any reordering is done.
        new GivenNameWatcher(this, mGivenNameEdit);
        new FamilyNameWatcher(this, mFamilyNameEdit);
    }

    public final String getEditTextString(EditText familyNameEdit) {
        return familyNameEdit.getText().toString();
    }

    /**
     * Acts only on Chinese sites; elsewhere the button state is left unchanged. On a Chinese site
     * the isChineseSite term is true, so the result depends only on familyName: "  " disables,
     * "Wei" enables.
     */
    public final void updateNextButtonState(String familyName, String givenName) {
        if (!isChineseSite) {
            return;
        } else if (!TextUtils.isEmpty(familyName.trim()) &&
            (!TextUtils.isEmpty(givenName.trim()) || isChineseSite)) {
            mNextButton.setEnabled(true);
        } else {
            mNextButton.setEnabled(false);
        }
    }

    /**
     * Reuses an existing receiver object and registers it for the system broadcast sent when
     * dialogs close.
     */
    public final void registerHomeKeyReceiver() {
        if (mHomeKeyReceiver == null) {
            mHomeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    /**
     * Nulls the field after unregistering, so a second call does nothing.
     */
    public final void unregisterHomeKeyReceiver() {
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    /**
     * Code 0 strips any "errcode" left by an earlier call; a non-zero code is stored as text. For
     * example, 1003 puts "errcode"→"1003", and a later call with 0 removes it.
     */
    public final Map<String, String> getHiAnalyticsMap(int requestCode) {
        if (requestCode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (requestCode != 0) {
            mHiAnalyticsMap.put("errcode", requestCode + "");
        }
        return mHiAnalyticsMap;
    }

    /**
     * Run in onCreate before the first event, so every report carries the "Activity" entry.
     */
    public final void initHiAnalyticMap() {
        mHiAnalyticsMap.put("Activity", RegisterSetUserNameActivity.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of these result codes from a child page is passed on as this page's result and
        // closes it, so the code travels back up the chain. The request code is not checked.
        if (resultCode == 9999 || resultCode == 9993 ||
                resultCode == 9992 || resultCode == 9991 ||
                resultCode == 9989 || resultCode == 9988) {
            this.setResult(resultCode);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_REGISTER_NAME_BACK_KEY",
                mBundle.getString("transID"), AnaHelper.getScenceDes(
                    DataAnalyseUtil.isFromOOBE(), mBundle.getString("requestTokenType")),
                true, getHiAnalyticsMap(0));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAcctionBarHide();

        Intent intent = getIntent();
        // With no intent or extras the page cannot work, so it ends with result 0 before any view
        // or receiver is set up.
        if (intent == null) {
            LogX.e(TAG, "intent is null", true);
            setResult(0);
            finish();
            return;
        }
        Bundle bundleGet = intent.getExtras();
        if (bundleGet == null) {
            LogX.e(TAG, "bundle is null", true);
            setResult(0);
            finish();
            return;
        }

        DialogHelper.prepareActivity(this);

        mBundle = new SafeBundle(bundleGet);
        // A RegisterData parcel is preferred; without one, the fields are rebuilt from the plain
        // bundle.
        registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.fromSafeBundle(mBundle);
        }

        mStartActivityWay = mBundle.getInt("startactivitywayvalue");
        // The bounds test runs before values()[...] so a missing or out-of-range index (the
        // default is 0) cannot throw.
        if (mStartActivityWay >= 0 && mStartActivityWay < HwAccountConstants.StartActivityWay.values().length
                && HwAccountConstants.StartActivityWay.FromChildrenMgr
                == HwAccountConstants.StartActivityWay.values()[mStartActivityWay]) {
            fromChildrenMgr = true;
        }

        isChineseSite = PropertyUtils.isChineseSite(mBundle.getInt("siteId"));
        initHiAnalyticMap();
        initNameViews();
        setEMUI10StatusBarColor();

        // Registered after the views, and always paired with the unregister in onDestroy.
        registerHomeKeyReceiver();
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_REGISTER_NAME_ACTIVITY",
                mBundle.getString("transID"), AnaHelper.getScenceDes(
                    DataAnalyseUtil.isFromOOBE(), mBundle.getString("requestTokenType")),
                true, getHiAnalyticsMap(0));
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        unregisterHomeKeyReceiver();
        // Clears the shared map so no entries remain after the page is gone.
        mHiAnalyticsMap.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mResumed is not cleared here; ResumedFlagResetTask runs one second later, so a home-key
        // broadcast that arrives just after pausing still sees the flag set by onResume.
        new Handler().postDelayed(new ResumedFlagResetTask(this), 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
    }
}
