/*
 * Builds and drives a dialog asking whether a third-party app may use the user's account data,
 * with phone-number rows to choose from and an optional account-nickname row. The caller gets an
 * instance from newInstance with a Rect whose fields act as flags, and must call setClientId and
 * setAuthHelper before the dialog is created. onCreateDialog reads cached account data and fills
 * the views. It then starts background use cases for the app's name and icon, the user's extra
 * phone numbers and the head picture. Phone rows are always rebuilt from phoneList, the selected
 * row's id goes into mPhoneId, and allowing hands that id to the helper to start silent sign-in.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.LayoutDirectionUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.SignInSilentHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.ThirdInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.accountsteps.AuthAppInfo;
import com.hihonor.hnid20.accountsteps.SetPhoneNumberActivity;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.hnid20.usecase.third.DownloadThirdPhotoCase;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 第三方授权弹出页面
 *
 */
public class AppAuthDialogFragment extends BaseShowDialogFragment {
    private static final String TAG = "AppAuthDialogFragment";

    /**
     * Row count in mLlPhoneContainer at which the link under the list stops offering to add a
     * number.
     */
    private static final int PHONE_MAX_COUNT = 3;

    /**
     * Argument key shared by newInstance, which stores the Rect, and onCreateDialog, which reads
     * it back.
     */
    private static final String KEY_AUTH = "KEY_AUTH";

    /**
     * Value passed to setPermissionGranted when the user presses allow.
     */
    private static final String AUTH_ALLOW = "1";

    /**
     * Request codes that onActivityResult uses to tell an added number from a managed list.
     */
    private static final int REQUEST_CODE_ADD_PHONE = 0;

    private static final int REQUEST_CODE_UPDATE_PHONE = 1;

    private Activity mActivity;

    private HwImageView mIvAppIcon;

    private HwTextView mTvAppName;

    private HwTextView mTvYourPhoneNumber;

    private LinearLayout mLlPhoneContainer;

    private HwTextView mTvOtherPhoneNumber;

    private HwTextView mTvYourHeaderNick;

    private LinearLayout mLlHeaderNick;

    private HwTextView mTvTips;

    /**
     * Source for every phone row: the account-bound entry goes in at index 0 and fetched or added
     * numbers are appended. updatePhoneList replaces the whole list with whatever the manage
     * screen returns.
     */
    private List<AuthAppInfo> phoneList = new ArrayList<>();

    /**
     * Rewritten by every addPhoneView call from the current row count; clickUpdatePhone reads it
     * to pick which screen to open.
     */
    private boolean mCanAddPhone = true;

    private HnAccount hnAccount;

    private HwImageView mHeaderPic;

    /**
     * Set when addHeaderView ran before user info was cached, so the save-finish callback loads
     * the head picture later.
     */
    private boolean mIsNeedUpdateHeadPic = false;

    private String mClientId;

    private SignInSilentHelper mAuthHelper;

    /**
     * Fields are read as flags. bottom 0 hides the phone section, left and right both 1 skip the
     * header row and the link, and top above 0 adds the header row.
     */
    private Rect rect; // 权限位 1:允许  0:不允许

    private HnIDDialogBuilder.Builder mPositiveBuilder;

    /**
     * Empty until a row is checked, a number is added, or createPhoneId copies the id of a checked
     * entry; allow passes it to setExtMobileId.
     */
    private String mPhoneId = "";

    /**
     * Created lazily by whichever of updateHeadPic, getAppUserInfo or getThirdAppInfo runs first.
     * downLoadServerAppIcon relies on getThirdAppInfo having created it.
     */
    private UseCaseHandler mUseCaseHandler;

    /**
     * 创建AppAuthDialogFragment实例
     *
     * @param rect 授权的开关
     * @return AppAuthDialogFragment
     */
    public static AppAuthDialogFragment newInstance(Rect rect) {
        AppAuthDialogFragment dialogFragment = new AppAuthDialogFragment();
        // Keeping the Rect in the arguments bundle lets it be read again if the framework
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_AUTH, rect);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be read before initViews and initData, which both branch on the Rect's fields.
        rect = getArguments().getParcelable(KEY_AUTH);
        mActivity = getActivity();
        View view = View.inflate(mActivity, R.layout.dialog_app_auth, null);
        initViews(view);
        hnAccount = HnIDMemCache.getInstance(mActivity).getHnAccount();
        UserInfo userInfo = HnIDMemCache.getInstance(mActivity).getUserInfo();
        // With cached user info the bound row is added at once. Otherwise a callback adds it once
        // the info is saved and redraws the list.
        if (userInfo != null) {
            addBindPhoneList(userInfo);
        } else {
            LogX.i(TAG, "getUserInfo() userInfo == null", true);
            addUserInfoSaveFinishCallBack();
        }
        // Runs after the bound entry may have been added, so setPhoneList inside initData can
        // already show it.
        initData();
        mPositiveBuilder = new HnIDDialogBuilder.PositiveBuilder(mActivity)
                .setCanceledOnTouchOutside(false)
                .setView(view)

                .setPositiveButton(R.string.hnid_allow,
                        ((dialog, which) -> {
                            // Selection and sign-in happen in allow; the accept report follows
                            // only when a helper is set.
                            allow();
                            // 允许使用hnid数据，上报日志
                            if (mAuthHelper != null) {
                                mAuthHelper.reportAcceptOrNot(true);
                            }
                        }))
                .setNegativeButton(R.string.hnid_not_allow, ((dialog, which) -> {
                    if (mAuthHelper != null) {
                        // Refusing tells the helper the auth failed before reporting the refusal,
                        // then closes the dialog.
                        mAuthHelper.notifyAuthServerFailed();
                        // 不允许使用hnid数据，上报日志
                        mAuthHelper.reportAcceptOrNot(false);
                    }
                    dismiss();
                }));
        return mPositiveBuilder.create();
    }

    /**
     * The order matters: the helper's account is initialised first, then the mobile id and
     * permission are set, and only then does silent sign-in start. Nothing happens when no helper
     * was set.
     */
    private void allow() {
        if (mAuthHelper != null) {
            mAuthHelper.initHnAccount();
            // 未选择手机号时取列表中选中的手机号id
            if (TextUtils.isEmpty(mPhoneId)) {
                createPhoneId();
            }
            mAuthHelper.setExtMobileId(mPhoneId);
            mAuthHelper.setPermissionGranted(AUTH_ALLOW);
            mAuthHelper.startSilentSignIn();
        }
    }

    private void addBindPhoneList(UserInfo userInfo) {
        // Status 1 makes addPhoneView show the bound-number tip. The check flag makes the row
        // start checked and lets createPhoneId choose it.
        AuthAppInfo authAppInfo = new AuthAppInfo();
        String userName = userInfo.getAccountAnonymous();
        authAppInfo.setTitle(userName);
        authAppInfo.setStatus(1);
        authAppInfo.setCheck(true);
        // 账号绑定的手机号放到最前面
        phoneList.add(0, authAppInfo);
    }

    private void initViews(View view) {
        mIvAppIcon = view.findViewById(R.id.iv_app_icon);
        mTvAppName = view.findViewById(R.id.tv_app_name);
        mTvYourPhoneNumber = view.findViewById(R.id.tv_your_phone_number);
        mLlPhoneContainer = view.findViewById(R.id.ll_phone_container);
        mTvOtherPhoneNumber = view.findViewById(R.id.tv_other_phone_number);
        mTvYourHeaderNick = view.findViewById(R.id.tv_your_header_nick);
        mLlHeaderNick = view.findViewById(R.id.ll_header_nick);
        mTvTips = view.findViewById(R.id.tv_tips);
        // Clears the layout's container so the rows addPhoneView adds are the only children
        // counted against PHONE_MAX_COUNT.
        mLlPhoneContainer.removeAllViews();
        // Without the phone section, the nickname label's margins are zeroed so it moves up into
        // the freed space.
        if (rect.bottom == 0) {
            mTvYourPhoneNumber.setVisibility(View.GONE);
            mLlPhoneContainer.setVisibility(View.GONE);
            mTvOtherPhoneNumber.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) mTvYourHeaderNick.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mTvYourHeaderNick.setLayoutParams(layoutParams);
        }
    }

    private void initData() {
        // Shown with an empty app name until setThirdAuthInfo replaces it with the fetched name.
        mTvTips.setText(mActivity.getString(R.string.hnid_auth_share_tips, ""));
        getThirdAppInfo();
        // With left and right both 1, the list is drawn from phoneList as it stands, with no
        // number fetch and no link or header row.
        if (rect.left == 1 && rect.right == 1) {
            setPhoneList(false);
            mTvOtherPhoneNumber.setVisibility(View.GONE);
            mTvYourHeaderNick.setVisibility(View.GONE);
            mLlHeaderNick.setVisibility(View.GONE);
        } else {
            if (rect.top > 0) {
                mLlHeaderNick.removeAllViews();
                addHeaderView();
            }
            // The add/manage link is wired only in this branch.
            mTvOtherPhoneNumber.setOnClickListener(view -> clickUpdatePhone());
            // 请求用户的手机号信息
            if (rect.bottom > 0) {
                getAppUserInfo();
            } else {
                setPhoneList(false);
            }
        }
    }

    private void addHeaderView() {
        // Without a cached account there is no name to show, so no header row is added.
        if (hnAccount == null) {
            return;
        }
        // Reuses the first-row layout used by phone rows. The row is always checked and gets no
        // listener.
        View childView = LayoutInflater.from(mActivity).
                inflate(R.layout.item_app_two_auth_dialog, null);
        mHeaderPic = childView.findViewById(R.id.iv_head);
        UserInfo userInfo = HnIDMemCache.getInstance(mActivity).getUserInfo();
        if (userInfo != null) {
            updateHeadImage(userInfo);
        } else {
            // 用户信息尚未保存完成，待保存完成回调后再更新头像
            mIsNeedUpdateHeadPic = true;
        }

        HwTextView tvHeaderName = childView.findViewById(R.id.tv_title);
        TextView tvHeaderTips = childView.findViewById(R.id.tv_tips);
        HwRadioButton cbHeaderCheck = childView.findViewById(R.id.cb_check);
        String loginUserName = hnAccount.getLoginUserName();
        // Falls back to the account name when no login name is set.
        if (TextUtils.isEmpty(loginUserName)) {
            loginUserName = hnAccount.getAccountName();
        }
        // In right-to-left layouts the text is passed through handleReverseOrderValue and drawn
        // right to left.
        if (LayoutDirectionUtil.isRtl(mActivity)) {
            loginUserName = BaseUtil.handleReverseOrderValue(mActivity, loginUserName);
            tvHeaderName.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        tvHeaderName.setText(loginUserName);

        cbHeaderCheck.setChecked(true);
        tvHeaderTips.setText(getString(R.string.hnid_auth_account_personal_info));
        mLlHeaderNick.addView(childView);
    }

    /**
     * Needs mHeaderPic, so it has an effect only after addHeaderView has built the header row.
     */
    private void updateHeadImage(UserInfo userInfo) {
        String url = userInfo.getHeadPictureURL();
        if (!TextUtils.isEmpty(url) && mHeaderPic != null) {
            // A cached bitmap is shown straight away; a cache miss starts a download through
            // updateHeadPic.
            Bitmap bitmapCache = HeadPictureManager.getThirdAuthHead(mActivity, url);
            if (bitmapCache != null) {
                mHeaderPic.setImageBitmap(bitmapCache);
            } else {
                LogX.i(TAG, "map == null", true);
                updateHeadPic(url, mHeaderPic);
            }
        }
    }

    private void updateHeadPic(String headurl, HwImageView ivHead) {
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        DownloadPhotoCase.RequestValues values =
                new DownloadPhotoCase.RequestValues(headurl, 0);
        // After the download succeeds, the bitmap is read back through
        // HeadPictureManager.getCenterHead rather than taken from the result bundle.
        mUseCaseHandler.execute(new DownloadPhotoCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "updateHeadPic onSuccess headPic:" + headurl, true);
                Bitmap bitmap = HeadPictureManager.getCenterHead(mActivity, headurl);
                ivHead.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "updateHeadPic onError bundle:" + bundle, true);
            }
        });
    }

    private void addUserInfoSaveFinishCallBack() {
        HnIDMemCache.getInstance(mActivity)
                .setSaveUserInfoCallBack(new HnIDMemCache.SaveUserInfoFinishCallBack() {
                    @Override
                    public void onFinish() {
                        // The callback removes itself first, so it runs once per registration;
                        // onDismiss also removes it.
                        HnIDMemCache.getInstance(mActivity).removeSaveUserInfoCallBack();
                        // The fragment may already be detached when saving finishes, so views are
                        // not touched then.
                        if (!isAdded()) {
                            return;
                        }
                        UserInfo userInfo = HnIDMemCache.getInstance(mActivity).getUserInfo();
                        if (userInfo != null) {
                            // The bound entry goes to index 0 off the UI thread. Only the view
                            // rebuild is posted to the UI thread.
                            addBindPhoneList(userInfo);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The container is emptied first because setPhoneList only
                                    // appends rows.
                                    mLlPhoneContainer.removeAllViews();
                                    setPhoneList(false);
                                    // Loads the head picture that addHeaderView could not load
                                    // earlier.
                                    if (mIsNeedUpdateHeadPic) {
                                        updateHeadImage(userInfo);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void getAppUserInfo() {
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        // Fetches the user's numbers with the account's user id; results are appended after any
        // bound entry already in phoneList.
        mUseCaseHandler.execute(new AuthGetUserInfoUseCase(),
                new AuthGetUserInfoUseCase.RequestValues(hnAccount.getUserIdByAccount()),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        int resultCode = bundle.getInt("resultCode");
                        // Any other result code leaves the list and views untouched.
                        if (resultCode == 0) {
                            String resultData = bundle.getString("resultData");
                            try {
                                JSONObject json = new JSONObject(resultData);
                                // The mobile field holds JSON array text; values of 11 characters
                                // or fewer are skipped.
                                String phoneArr = json.getString("mobile");
                                // 长度大于11时按手机号数组解析
                                if (!TextUtils.isEmpty(phoneArr) && phoneArr.length() > 11) {
                                    JSONArray jsons = new JSONArray(phoneArr);
                                    for (int i = 0; i < jsons.length(); i++) {
                                        JSONObject jsonObj = jsons.getJSONObject(i);
                                        if (jsonObj != null) {
                                            String mobileNum = jsonObj.getString("mobileNum");
                                            // A leading "0086" is dropped before display; for
                                            // example "0086123" becomes "123".
                                            if (!TextUtils.isEmpty(mobileNum)
                                                    && mobileNum.startsWith("0086")) {
                                                mobileNum = mobileNum.substring(4);
                                            }
                                            String id = jsonObj.getString("id");
                                            AuthAppInfo authAppInfo = new AuthAppInfo();
                                            authAppInfo.setId(id);
                                            authAppInfo.setTitle(mobileNum);
                                            phoneList.add(authAppInfo);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                LogX.i(TAG, "getAppUserInfo exception : " + e.getMessage(), true);
                            }
                            // The callback can arrive after detach; the views are rebuilt only
                            // while attached.
                            if (!isAdded()) {
                                return;
                            }
                            mLlPhoneContainer.removeAllViews();
                            setPhoneList(false);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getAppUserInfo onError", true);
                    }
                });
    }

    /**
     * With canUpdate true, each new row is checked and earlier rows are unchecked, so only the
     * last row stays checked. For three entries: row 1 is checked; row 2 is checked and row 1
     * cleared; row 3 is checked and rows 1 and 2 cleared.
     */
    private void setPhoneList(boolean canUpdate) {
        // 设置手机号列表视图
        boolean canModify = canUpdate;
        if (phoneList.size() > 0) {
            for (int i = 0; i < phoneList.size(); i++) {
                AuthAppInfo authAppInfo = phoneList.get(i);
                boolean isLast = i == phoneList.size() - 1;
                boolean isFrist = i == 0;
                addPhoneView(authAppInfo, canModify, isLast, isFrist);
            }
        }
    }

    private void addPhoneView(AuthAppInfo authAppInfo, boolean canUpdate,
            boolean isLastChild, boolean isFirstChild) {
        View childView;
        // The first row uses a different layout from the later rows.
        if (isFirstChild) {
            childView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_app_two_auth_dialog, null);
        } else {
            childView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_app_auth_dialog, null);
        }
        // The tag lets updateOtherCheckStatus find each row's entry by its title.
        childView.setTag(authAppInfo);
        HwImageView ivHead = childView.findViewById(R.id.iv_head);
        HwTextView tvTitle = childView.findViewById(R.id.tv_title);
        TextView tvTips = childView.findViewById(R.id.tv_tips);
        HwRadioButton cbCheck = childView.findViewById(R.id.cb_check);
        View vLine = childView.findViewById(R.id.view_line);
        // 新增一个手机号，则点击状态变成true
        if (canUpdate) {
            cbCheck.setChecked(true);
            refreshPhoneView();
        } else {
            cbCheck.setChecked(authAppInfo.isCheck());
        }
        // The divider is hidden on the last row only.
        vLine.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean ischeck) {
                if (ischeck) {
                    mPhoneId = authAppInfo.getId();
                    updateOtherCheckStatus(authAppInfo.getTitle());
                }
            }
        });
        String title = authAppInfo.getTitle();
        // Numbers from the add or manage screens may still carry the prefix, so it is stripped
        // again before masking with getExtraPhoneStarStr.
        if (!TextUtils.isEmpty(title) && title.startsWith("0086")){
            title = title.substring(4);
        }
        String titleStr = StringUtil.getExtraPhoneStarStr(title);
        if (LayoutDirectionUtil.isRtl(mActivity)) {
            titleStr = BaseUtil.handleReverseOrderValue(mActivity, titleStr);
            tvTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        tvTitle.setText(titleStr);
        ivHead.setVisibility(View.GONE);
        // A non-zero status shows the bound-number tip; addBindPhoneList sets status 1.
        int status = authAppInfo.getStatus();
        if (status != 0) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(mActivity.getString(R.string.hnid_auth_honor_bind_number));
        } else {
            tvTips.setVisibility(View.GONE);
        }
        mLlPhoneContainer.addView(childView);
        // The container is cleared before each rebuild, so after the nth row the count is n. Three
        // rows switch the link to managing numbers.
        int childCount = mLlPhoneContainer.getChildCount();
        // The link label depends on how many rows exist. At PHONE_MAX_COUNT (3) rows or more it
        // switches to managing numbers and adding is blocked; below that adding stays
        // enabled.
        if (childCount >= PHONE_MAX_COUNT) {
            mTvOtherPhoneNumber.setText(mActivity.getString(R.string.hnid_auth_manager_phone));
            mCanAddPhone = false;
        } else {
            mTvOtherPhoneNumber.setText(mActivity.getString(R.string.hnid_auth_use_other_phone));
            mCanAddPhone = true;
        }
    }

    private void clickUpdatePhone() {
        // mCanAddPhone holds the value set by the latest addPhoneView. The add screen returns one
        // number, and the manage screen gets the current list and user id and returns a new list.
        if (mCanAddPhone) {
            Intent intent = new Intent(mActivity, SetPhoneNumberActivity.class);
            intent.putExtra("optype", 17);
            startActivityForResult(intent, REQUEST_CODE_ADD_PHONE);
        } else {
            Intent intent = new Intent(mActivity, AuthManagerPhoneActivity.class);
            intent.putExtra("phone_list", (ArrayList) phoneList);
            intent.putExtra("user_id", hnAccount.getUserIdByAccount());
            startActivityForResult(intent, REQUEST_CODE_UPDATE_PHONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored whatever the result code.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADD_PHONE) {
            String phone = data.getStringExtra("phone");
            // The new number becomes the selection, and the rebuild with canUpdate true leaves its
            // row, the last one, as the only one checked.
            mPhoneId = data.getStringExtra("id");
            AuthAppInfo authAppInfo = new AuthAppInfo();
            authAppInfo.setTitle(phone);
            authAppInfo.setId(mPhoneId);
            phoneList.add(authAppInfo);
            mLlPhoneContainer.removeAllViews();
            setPhoneList(true);
        } else if (requestCode == REQUEST_CODE_UPDATE_PHONE) {
            updatePhoneList(data);
        }
    }

    /**
     * Unchecks every row already in the container; addPhoneView calls it before adding a checked
     * row.
     */
    private void refreshPhoneView() {
        int childCount = mLlPhoneContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = mLlPhoneContainer.getChildAt(i);
                HwRadioButton cb = view.findViewById(R.id.cb_check);
                cb.setChecked(false);
            }
        }
    }

    /**
     * Rows are matched by title, so several rows with the same title stay checked together.
     */
    private void updateOtherCheckStatus(String phone) {
        int childCount = mLlPhoneContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = mLlPhoneContainer.getChildAt(i);
                AuthAppInfo authAppInfo = (AuthAppInfo) view.getTag();
                String title = authAppInfo.getTitle();
                if (!phone.equals(title)) {
                    HwRadioButton cb = view.findViewById(R.id.cb_check);
                    cb.setChecked(false);
                }
            }
        }
    }

    private void updatePhoneList(Intent data) {
        // phoneList takes the returned list even when it is null or empty; the views are redrawn
        // only for a non-empty list.
        List<AuthAppInfo> list = (List<AuthAppInfo>) data.getSerializableExtra("result_list");
        phoneList = list;
        if (list != null && list.size() > 0) {
            mLlPhoneContainer.removeAllViews();
            createPhoneId();
            // A single remaining entry is drawn checked through canUpdate; otherwise each row
            // keeps its own check flag.
            setPhoneList(phoneList.size() == 1);
        }
    }

    /**
     * Leaves mPhoneId unchanged when no entry is flagged checked.
     */
    private void createPhoneId() {
        // 取列表中选中的手机号id
        if (phoneList != null && phoneList.size() > 0) {
            for (AuthAppInfo authAppInfo : phoneList) {
                if (authAppInfo.isCheck()) {
                    mPhoneId = authAppInfo.getId();
                    break;
                }
            }
        }
    }

    private void getThirdAppInfo() {
        // Without a client id, neither the app name nor the icon is loaded.
        if (TextUtils.isEmpty(mClientId)) {
            return;
        }
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        // The preference key holds one cached list. It is used only when its first element's app
        // id, stamped by getAuthListInfo, matches this client id; otherwise the info is fetched
        // over the network.
        String appThirdInfoStr = ThirdInfoPreferences.getInstance(mActivity)
                .getThirdString("ThirdAuthList_", "");
        if (!TextUtils.isEmpty(appThirdInfoStr)) {
            Type type = new TypeToken<List<ServerAppInfo>>(){}.getType();
            List<ServerAppInfo> serverAppInfo = new Gson().fromJson(appThirdInfoStr, type);
            if (serverAppInfo != null && serverAppInfo.size() > 0) {
                if (mClientId.equals(serverAppInfo.get(0).getAppId())) {
                    getAuthListInfo(serverAppInfo, false);
                    return;
                }
            }
        }
        mUseCaseHandler.execute(new GetAuthAppInfoUseCase(),
                new GetAuthAppInfoUseCase.RequestValues(mClientId),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        int code = bundle.getInt("resultCode");
                        if (code == 0) {
                            // Only result code 0 is used; the list is read from the bundle and
                            // cached by getAuthListInfo.
                            List<ServerAppInfo> list =
                                    (List<ServerAppInfo>) bundle.getSerializable("auth_third_app_info");
                            getAuthListInfo(list, true);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.e(TAG, "GetAuthAppInfoUseCase onError", true);
                    }
                });
    }

    /**
     * Picks the entry whose language matches the current language, falling back to the first. For
     * example, for entries in en then zh with the current language zh, the second is used.
     */
    private void getAuthListInfo(List<ServerAppInfo> list, boolean isNetWorkData) {
        if (list != null && list.size() > 0) {
            if (isNetWorkData) {
                // Network data is stamped with the client id on its first element before caching,
                // which is what the cache check in getThirdAppInfo compares.
                list.get(0).setAppId(mClientId);
                ThirdInfoPreferences.getInstance(mActivity)
                        .saveThirdString("ThirdAuthList_", new Gson().toJson(list));
            }
            ServerAppInfo serverAppInfo = list.get(0);
            String curLangStr = LanguageUtil.getLanguage();
            for (ServerAppInfo appInfo : list) {
                if (curLangStr.equals(appInfo.getLang())) {
                    serverAppInfo = appInfo;
                    break;
                }
            }
            setThirdAuthInfo(serverAppInfo);
        }
    }

    private void setThirdAuthInfo(ServerAppInfo serverAppInfo) {
        // Can run from a network callback after detach, so it stops unless the fragment is
        // attached.
        if (!isAdded()) {
            return;
        }
        mTvAppName.setText(getString(R.string.hnid_auth_app_apply, serverAppInfo.getAppName()));
        mTvTips.setText(getString(R.string.hnid_auth_share_tips, serverAppInfo.getAppName()));
        // 请求图标
        mIvAppIcon.setImageResource(AccountAvatarUtil.getDefaultAvatarResId(mActivity));
        downLoadServerAppIcon(serverAppInfo.getAppIconPath());
    }

    private void downLoadServerAppIcon(String url) {
        DownloadThirdPhotoCase.RequestValues values =
                new DownloadThirdPhotoCase.RequestValues(url, mClientId);
        // mUseCaseHandler is not null here because this is reached only through getThirdAppInfo,
        // which creates it.
        mUseCaseHandler.execute(new DownloadThirdPhotoCase(),
                values, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.e(TAG, "downloadThirdHead url onSuccess", true);
                        // The downloaded icon is reloaded by client id and its corners rounded; a
                        // null result keeps the placeholder.
                        Bitmap appPhoto = AccountAvatarUtil.toRoundCornerByWidth(
                                HeadPicUtil.loadThirdHeadBitmap(mActivity, mClientId), 40, 6.0f, mActivity);
                        if (appPhoto != null) {
                            mIvAppIcon.setImageBitmap(appPhoto);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.e(TAG, "downloadThirdHead url onError", true);
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling tells the helper the auth failed. Touching outside does not cancel, because
        // the builder turns that off.
        if (mAuthHelper != null) {
            mAuthHelper.notifyAuthServerFailed();
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unregisters the user-info callback so it cannot fire after the dialog is gone, and
        // releases the builder.
        HnIDMemCache.getInstance(mActivity).removeSaveUserInfoCallBack();
        if (mPositiveBuilder != null) {
            mPositiveBuilder.dismiss();
            mPositiveBuilder = null;
        }
    }

    /**
     * 设置SignInSilentHelper
     *
     * @param authHelper SignInSilentHelper
     */
    public void setAuthHelper(SignInSilentHelper authHelper) {
        // Must be set before the dialog's buttons are pressed; without it allow, refuse and cancel
        // report nothing.
        this.mAuthHelper = authHelper;
    }

    /**
     * 传入clientid
     *
     * @param clientId clientId
     */
    public void setClientId(String clientId) {
        // Must be set before onCreateDialog, since initData reads it through getThirdAppInfo.
        this.mClientId = clientId;
    }
}
