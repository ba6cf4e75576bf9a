/*
 * Drives the account real-name verification screen. onCreate either finishes at once, starts face
 * or ID-photo capture directly for a business caller, or builds the UI through initView and
 * bindViews. bindViews creates the presenter and passes this activity to it as the
 * LoginResultListener2 whose callbacks switch between two states. The verified state shows a top
 * card and five list items; the unverified state shows three items. Both states share cardItems
 * and one adapter. Child-activity results are routed by request code in executeActivityResult,
 * showPage keeps one of three pages visible, and an open options menu is reopened after a
 * configuration change through configurationChanged and openedMenu.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.GarraDorLifecycleManager;
import com.ixdario.fido.asmapi.LoginResultListener2;
import com.ixdario.fido.asmapi.OptionItem;
import com.ixdario.fido.asmapi.RealNamePresenter2;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.FaqForRealNameVerifyData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.accountdetail.realname.RealNameBaseActivity;
import com.hihonor.ui.UikitModeCompat;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows real-name state and launches the verification flows. Its UI can be rebuilt
 * many times, by rotation or by finishWithResult, so most state lives in the public fields below
 * and is reapplied on each rebind.
 */
@NBSInstrumented
public class RealNameActivity extends RealNameBaseActivity implements LoginResultListener2 {
    private static final String TAG = "RealNameActivity";

    /**
     * Matched in executeActivityResult together with RESULT_OK. A "success" value in the
     * delete_result extra clears the presenter's real-name info and returns the screen to its
     * unverified layout.
     */
    private static final int DELE_REAL_NAME_REQ_CODE = 3013;

    /**
     * Request code for FillIDInfoActivity, the face flow. It is started from onCreate when
     * verifyType is 0 and from faceAuthListener.
     */
    private static final int REForFACEID_REQ_CODE = 3008;

    /**
     * Request code for IDCameraActivity, the ID-photo flow. It is started from onCreate when
     * verifyType is 1 and from ocrAuthListener.
     */
    private static final int REForOCRID_REQ_CODE = 3009;

    /**
     * Loading overlay from the current layout; onLoginCancel hides it, and so does every
     * configuration change.
     */
    public FrameLayout loadingLayout;

    /**
     * One of the three pages that showPage toggles. bindViews hides it after each inflate, so it
     * stays invisible until showPage picks it.
     */
    public LinearLayout methodPage;


    public LinearLayout okTipsPage;

    public LinearLayout failTipsPage;

    // 当前显示的页面
    public LinearLayout currentPage;

    /**
     * Backing list for cardAdapter. Either loadVerificationMethods (3 items) or buildIdentityItems
     * plus buildAuthMethodItems (5 items) fills it, and each path clears it first so items never
     * pile up across refreshes.
     */
    public List<OptionItem> cardItems = new ArrayList<>();
    /**
     * Card holding the head picture, name and masked ID number. It is visible only in the verified
     * state, and in landscape its HwColumnLinearLayout parent is shown or hidden with it.
     */
    public ConstraintLayout topCardLayout;

    public HwImageView headPicture;

    public HwTextView nameText;

    public HwTextView cardCodeText;

    public LinearLayout privacyLayout;

    public HwRecyclerView realNameList;

    /**
     * Recreated on every bindViews, so items must be set again after each rebind;
     * refreshAccountInfo and resetRealNameState do that.
     */
    public RealNameCardAdapter cardAdapter;

    /**
     * Count of accounts tied to the same ID card, read from the login result's
     * totalAcctsForIdCard. It controls the second options-menu item, shown only when above 1, and
     * resetRealNameState sets it back to 0.
     */
    public int accountCount = 0;

    public HwTextView commonProblemText;

    /**
     * Read from the isFromBusiness extra. When true, verification outcomes are returned to the
     * caller as activity results rather than handled on this screen.
     */
    public boolean fromBusiness;

    /**
     * Read from the isCloseActivity extra, default true. It decides whether finishWithResult
     * finishes the activity or rebuilds the UI and stays.
     */
    public boolean closeActivity;

    /**
     * Read from the verifyType extra, default -1. For a business caller who is not real-named, 0
     * starts the face flow and 1 starts the ID-photo flow; any other value shows the normal
     * screen.
     */
    public int verifyType;

    /**
     * Last menu passed to onCreateOptionsMenu. refreshAccountInfo rebuilds it in place through
     * this reference.
     */
    public Menu optionsMenu;

    /**
     * Menu that is currently open. It is cleared on item selection and on panel close, except
     * during a configuration change, when it marks that the menu must be reopened.
     */
    public Menu openedMenu;

    private static final int RES_NOT_VERIFIED = R.string.hnid_realname_state_not_verified;

    public RealNamePresenter2 presenter;

    /**
     * One-shot flag: while true, onCreateOptionsMenu skips inflating the menu and then resets the
     * flag, so only one rebuild is affected.
     */
    public boolean menuSuppressed = false;

    public HwImageView realNamedLabel;

    /**
     * Set from the deepLink extra; when true, onCreate shows the birthday tip dialog before
     * anything else.
     */
    public boolean deepLink = false;

    // record configuration change for options menu
    public boolean configurationChanged = false;

    public HwButton retryButton;

    public HwTextView failTipsText;

    // 是否已显示实名信息
    public boolean realNameInfoShown = false;

    /**
     * Method 功能描述: 获取登录结果回调
     *
     * @param loginResult 登录结果
     * @param hnid        账号实体
     * @return void 返回值 */
    @Override
    public void onLoginSuccess(Bundle loginResult, HnAccount hnid) {
        // Set before showPage so that showPage's method-page branch runs adjustTopMargin for the
        // verified layout.
        realNameInfoShown = true;

        try {
            // Bundle.getInt returns 0 when the key is absent. A null bundle throws, the exception
            // is caught, and accountCount then keeps its previous value.
            accountCount = loginResult.getInt("totalAcctsForIdCard");
        } catch (Exception exception) {
            LogX.i(TAG, "realNameShow Exception : " + exception.getMessage(), true);
        }

        showPage(methodPage);
        refreshAccountInfo(hnid);
    }

    /**
     * Switches the screen to the verified state. It fills the top card from the given account,
     * then rebuilds cardItems as identity row, note row, guide header, face item and ID-photo item
     * (5 items).
     */
    public final void refreshAccountInfo(HnAccount hnAccount) {
        topCardLayout.setVisibility(View.VISIBLE);
        // 用户昵称
        nameText.setText(hnAccount.getDisplayedName());
        // 证件号码
        String afterSubCardCode = RealNameHelper2.maskIdCard(hnAccount.getIdCardCode());
        cardCodeText.setText(afterSubCardCode);
        // 头像
        loadHeadPicture();
        // update landscape layout
        if (BaseUtil.isScreenOrientationLandScape(this)) {
            if (topCardLayout.getParent() instanceof HwColumnLinearLayout) {
                ((HwColumnLinearLayout) topCardLayout.getParent()).setVisibility(View.VISIBLE);
            }

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) realNameList
                    .getLayoutParams();
            marginLayoutParams.topMargin = getResources()
                    .getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle_2);
            realNameList.setLayoutParams(marginLayoutParams);
        }

        // rebuild card items
        cardItems.clear();
        buildIdentityItems();
        buildAuthMethodItems();
        cardAdapter.setItems(cardItems);
        cardAdapter.notifyDataSetChanged();

        // update menu
        if (optionsMenu != null) {
            onCreateOptionsMenu(optionsMenu);
        }
    }

    /**
     * Reverse of refreshAccountInfo: it hides the card and the landscape container, removes the
     * list's top margin and loads the three-item unverified list.
     */
    public final void resetRealNameState() {
        realNameInfoShown = false;
        accountCount = 0;

        // update menu
        invalidateOptionsMenu();

        // 隐藏用户信息
        topCardLayout.setVisibility(View.GONE);
        // update landscape layout
        if (BaseUtil.isScreenOrientationLandScape(this)) {
            if (topCardLayout.getParent() instanceof HwColumnLinearLayout) {
                ((HwColumnLinearLayout) topCardLayout.getParent()).setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) realNameList
                    .getLayoutParams();
            marginLayoutParams.topMargin = 0;
            realNameList.setLayoutParams(marginLayoutParams);
        }

        loadVerificationMethods();
        cardAdapter.setItems(cardItems);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginCancel() {
        // Only hides the loading overlay; the visible page and the list are left as they were.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Method 功能描述: 加载认证方式
     *
     */
    public void loadVerificationMethods() {
        cardItems.clear();

        OptionItem optionGuideItem = new OptionItem(1, getString(R.string.hnid_string_authentication_guid_method_ver));

        cardItems.add(optionGuideItem);

        // 刷脸认证
        OptionItem optionVerifyFaceItem = new OptionItem(getString(R.string.hnid_realname_face_authentication),
                getString(RES_NOT_VERIFIED));
        optionVerifyFaceItem.setClickListener(faceAuthListener);
        cardItems.add(optionVerifyFaceItem);

        // 证件照
        OptionItem optionVerifyIdcardItem = new OptionItem(getString(R.string.hnid_realname_idphoto_authentication),
                getString(RES_NOT_VERIFIED));
        optionVerifyIdcardItem.setClickListener(ocrAuthListener);
        cardItems.add(optionVerifyIdcardItem);
    }

    @Override
    public void onLoginError() {
        showPage(methodPage);
        // showPage runs first, while realNameInfoShown may still be true from an earlier success;
        // the reset then clears it and loads the unverified list.
        resetRealNameState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Method 功能描述: 处理页面返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     * @return void 返回值 */
    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "requestCode = " + requestCode + " resultCode = " + resultCode, true);
        // delete real name
        if (requestCode == DELE_REAL_NAME_REQ_CODE && resultCode == Activity.RESULT_OK) {
            // An OK result with no data carries no outcome and is ignored.
            if (data == null) {
                return;
            }
            if ("success".equals(data.getStringExtra("delete_result"))) {
                presenter.clearRealNameInfo();
                resetRealNameState();
            }
            // 人脸
        } else if (requestCode == REForFACEID_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                if ("success".equals(data.getStringExtra("face_result"))) {
                    if (fromBusiness) {
                        LogX.i(TAG, "onActivityResult face Real-named", true);
                        finishWithResult(Activity.RESULT_OK);
                        return;
                    }
                    presenter.requestRealNameInfo();
                } else if ("fail".equals(data.getStringExtra("face_result"))) {
                    if (fromBusiness) {
                        LogX.i(TAG, "onActivityResult face fail", true);
                        finishWithResult(2);
                        return;
                    }
                }
            } else {
                // A standalone session ignores non-OK face results, so the user stays on the
                // screen.
                if (fromBusiness) {
                    LogX.i(TAG, "onActivityResult face not Real-named", true);
                    finishWithResult(resultCode);
                }
            }
            // 关联账号
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if ("success".equals(data.getStringExtra("link_result"))) {
                presenter.requestRealNameInfo();
            }
            // 证件照
        } else if (requestCode == REForOCRID_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // Without a business caller, a successful ID-photo result is not handled here.
                // ocrAuthListener cleared realNameInfoShown before launching, so the onResume that
                // follows re-requests the info.
                if ("success".equals(data.getStringExtra("idcard_result"))) {
                    if (fromBusiness) {
                        LogX.i(TAG, "onActivityResult idcard Real-named", true);
                        finishWithResult(Activity.RESULT_OK);
                        return;
                    }
                } else if ("fail".equals(data.getStringExtra("idcard_result"))) {
                    if (fromBusiness) {
                        LogX.i(TAG, "onActivityResult face fail", true);
                        finishWithResult(2);
                        return;
                    }
                }
            } else {
                if (fromBusiness) {
                    LogX.i(TAG, "onActivityResult idcard not Real-named", true);
                    finishWithResult(resultCode);
                }
            }
        } else {
            // presenter is null when onCreate launched a capture flow directly, because initView
            // and bindViews never ran in that case.
            if (presenter != null) {
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getUikitMode() {
        // Returns mode 0 when blur is available and 1 otherwise.
        return UikitModeCompat.isBlurAvailable() ? 0 : 1;
    }

    /**
     * 功能描述: 初始化View
     *
     */
    public final void initView() {
        setContentView(isPortraitLayout() ? R.layout.activity_real_name : R.layout.activity_real_name_land);
        // bind views
        bindViews();
        bindOkTipsPage();
        bindFailTips();

        ViewGroup.MarginLayoutParams topLayoutParams = (ViewGroup.MarginLayoutParams) topCardLayout.getLayoutParams();
        // Fixed 336x203 dp card on pads, except small pads in portrait. For example, a small pad
        // in landscape gets the fixed size, a small pad in portrait gets full width, and a phone
        // always gets MATCH_PARENT by WRAP_CONTENT.
        if (DeviceUtils3.isPadDevice(this)
                && (!BaseUtil.isScreenOriatationPortrait(this)
                || !DeviceUtils3.isSmallPad(this))) {
            topLayoutParams.width = BaseUtil.dip2px(this, 336);
            topLayoutParams.height = BaseUtil.dip2px(this, 203);
        } else {
            topLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            topLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        topCardLayout.setLayoutParams(topLayoutParams);

        applyPrivacyTextStyle();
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
     * Only for the "bo" locale language: the privacy texts shrink to 14 and 12 dip and the
     * learn-more block gets an 8 dp left margin. Other languages keep the layout's values.
     */
    public final void applyPrivacyTextStyle() {
        TextView tv1 = findViewById(R.id.privacy_text1);
        TextView tv2 = findViewById(R.id.privacy_text2);
        RelativeLayout rlLeanMore = findViewById(R.id.rl_lean_more);
        String language = getResources().getConfiguration().locale.getLanguage();

        if ("bo".equals(language)) {
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlLeanMore.getLayoutParams();
            lp.leftMargin = BaseUtil.dip2px(this, 8);
            rlLeanMore.setLayoutParams(lp);
        }
    }

    /**
     * Changes the margin only in the landscape layout, setting the card's top margin to the action
     * bar height in blur mode and 0 otherwise. In the portrait layout the params are set back
     * unchanged.
     */
    public final void adjustTopMargin() {
        ViewGroup.MarginLayoutParams topLayoutParams = (ViewGroup.MarginLayoutParams) topCardLayout.getLayoutParams();

        if (!isPortraitLayout()) {
            if (isBlurMode()) {
                topLayoutParams.topMargin = getActionBarHeight();
            } else {
                topLayoutParams.topMargin = 0;
            }
        }
        topCardLayout.setLayoutParams(topLayoutParams);
    }

    /**
     * Method 功能描述: onBackPressed
     *
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed isFromBusiness:" + fromBusiness + " mSource:" + source + ",isRealNameInfo:"
                        + realNameInfoShown, true);
        if (fromBusiness) {
            setResult(Activity.RESULT_CANCELED);
        }

        if (2 == source) {
            sendLocalBrd(new Intent().setAction("com.hihonor.id.localbroadcast.ACTION_REFRESH_COLUMN_LOGIN_STATUS"));
        }

        if (View.VISIBLE == okTipsPage.getVisibility()) {
            showMethodPage();
        } else {
            finish();
        }
    }

    /**
     * Method 功能描述: onConfigurationChanged
     *
     * @param config 用户配置数据
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        // Set before rebinding so that onPanelClosed keeps openedMenu and onPrepareOptionsMenu can
        // reopen a menu that was open before the change.
        configurationChanged = true;
        super.onConfigurationChanged(config);
        // update layout
        initView();
        onLoginCancel();
        // currentPage still points to a view from the discarded layout; only its id is used to
        // pick the matching page in the new layout, and showPage then hides the old view.
        if (currentPage != null) {
            if (currentPage.getId() == R.id.method_page) {
                showPage(methodPage);
            } else {
                if (currentPage.getId() == R.id.ok_tips_page) {
                    showPage(okTipsPage);
                } else if (currentPage.getId() == R.id.fail_tips_page) {
                    showPage(failTipsPage);
                }
            }
        }
    }

    /**
     * Method 功能描述: onCreate
     *
     * @param savedInstanceState 系统参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        GarraDorLifecycleManager.getInstance().register(this);
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        final String extraDeepLink = "deepLink";
        deepLink = intent.getBooleanExtra(extraDeepLink, false);
        if (deepLink) {
            showBirthdayTip();
        }

        fromBusiness = intent.getBooleanExtra("isFromBusiness", false);
        verifyType = intent.getIntExtra("verifyType", -1);
        closeActivity = intent.getBooleanExtra("isCloseActivity", true);
        initReport();

        // Clears leftover verify parameters before any flow starts, including the direct launches
        // below.
        RealNameHelper2.clearVerifyParams();

        if (fromBusiness) {
            HnAccount hnid = mHnIDContext.getHnAccount();
            if (null == hnid) {
                LogX.i(TAG, "hnAccount == null", true);
                setResult(Activity.RESULT_CANCELED);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            } else if (hnid.getIsRealName()) {
                LogX.i(TAG, "Real-named", true);
                if (closeActivity) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            } else {
                // No view is built on this path. When the capture result arrives, finishWithResult
                // either finishes or, with closeActivity false, builds the UI through initView.
                if (verifyType == 0) {
                    Intent toFaceIntent = new Intent(this, FillIDInfoActivity.class);
                    toFaceIntent.putExtra("isFromBusiness", fromBusiness);
                    toFaceIntent.putExtra("callingpackage", mCallingPackageName);
                    startActivityForResult(toFaceIntent, REForFACEID_REQ_CODE);
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                } else if (verifyType == 1) {
                    Intent toOcrIntent = new Intent(this, IDCameraActivity.class);
                    toOcrIntent.putExtra("isFromBusiness", fromBusiness);
                    toOcrIntent.putExtra("callingpackage", mCallingPackageName);
                    startActivityForResult(toOcrIntent, REForOCRID_REQ_CODE);
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
        }

        // Applied before initView, so the window is marked private before any content is shown.
        DialogHelper2.markWindowPrivate(this);
        initView();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (null != menu) {
            optionsMenu = menu;
            menu.clear();
        }
        if (mHnIDContext == null) {
            mHnIDContext = HnIDContext.getInstance(this);
        }
        if (mHnIDContext.getHnAccount() != null && mHnIDContext.getHnAccount().getIsRealName() && !menuSuppressed) {
            getMenuInflater().inflate(R.menu.hnid_real_name_menu, menu);
            optionsMenu.getItem(1).setVisible(accountCount > 1);
        }
        if (menuSuppressed) {
            menuSuppressed = false;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GarraDorLifecycleManager.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuOpened(
            int featureId,
            @NonNull
                    Menu menu) {
        // The menu is recorded only if super agreed to open it. Clearing configurationChanged here
        // keeps a stale rotation flag from reopening this new menu.
        boolean result = super.onMenuOpened(featureId, menu);
        if (result) {
            openedMenu = menu;
            configurationChanged = false;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        int menuId = item.getItemId();
        // A repeat tap on the same item id within the 3000 ms window only goes to super, skipping
        // the action and the report.
        if (ClickUtils.isDoubleClick(menuId, 3000L)) {
            openedMenu = null;
            boolean superResult = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return superResult;
        }

        if (menuId == R.id.menu_clear_real_name) {
            if (presenter != null) {
                presenter.selectDefaultAccount();
            }
            onUserOpEventReport("REAL_NAME_DELETE_CLICK", "1", "");
        } else if (menuId == R.id.menu_unbind_other_account) {
            if (presenter != null) {
                presenter.startLinkAccounts();
            }
            onUserOpEventReport("REAL_NAME_UNLINK_CLICK_ACCOUNT", "1", "");
        }
        openedMenu = null;
        boolean isSuper = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return isSuper;
    }

    @Override
    public void onPanelClosed(
            int featureId,
            @NonNull
                    Menu menu) {
        // A panel close caused by a configuration change keeps openedMenu, which is how
        // onPrepareOptionsMenu knows to reopen it.
        if (!configurationChanged) {
            openedMenu = null;
        }
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean superResult = super.onPrepareOptionsMenu(menu);
        // Reopens once after a configuration change and clears both markers first, so the reopen
        // cannot trigger itself again.
        if (openedMenu != null && superResult) {
            if (configurationChanged) {
                openedMenu = null;
                configurationChanged = false;
                super.openOptionsMenu();
            }
        }
        return superResult;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onRestoreInstanceState(
            @NonNull
                    Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Re-requests only when the helper asks for a refresh after restore and the info is not
        // already shown.
        if (DeviceUtils3.needRefreshAfterRestore(this)) {
            if (!realNameInfoShown) {
                if (presenter != null) {
                    presenter.requestRealNameInfo();
                }
            }
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Every resume re-requests while the info is not shown. The click listeners clear
        // realNameInfoShown before leaving, so returning from their screens triggers a refetch.
        if (!realNameInfoShown) {
            if (presenter != null) {
                presenter.requestRealNameInfo();
            }
        }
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

    /**
     * Used by the fail page's button. It resets the menu and title and shows the method page, but
     * unlike showMethodPage it does not re-request the info.
     */
    public View.OnClickListener backToMethodListener = new View.OnClickListener() {
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            invalidateOptionsMenu();
            setTitle(R.string.hnid_string_authencation_name);
            showPage(methodPage);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Does nothing when the memory cache already marks face verification done, and shows a toast
     * instead of launching in multi-window mode. Otherwise it starts the face flow and clears
     * realNameInfoShown so onResume refetches on return.
     */
    public View.OnClickListener faceAuthListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (HnIDMemCache.getInstance(RealNameActivity.this).getFaceAuthen()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (ColumnLayoutUtil.isInMultiWindow(RealNameActivity.this)) {
                DialogHelper2.showToastByResource(RealNameActivity.this,
                        R.string.tv_hn_verification_face_not_supported_form_small);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            Intent intent = new Intent(RealNameActivity.this, FillIDInfoActivity.class);
            intent.putExtra("isFromBusiness", fromBusiness);
            intent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(intent, REForFACEID_REQ_CODE);
            realNameInfoShown = false;
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Same gate as the face listener, using the OCR flag, but with no multi-window check. The flag
     * is cleared before launching.
     */
    public View.OnClickListener ocrAuthListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (HnIDMemCache.getInstance(RealNameActivity.this).getOcrAuthen()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            realNameInfoShown = false;
            Intent idCardCameraIntent = new Intent(RealNameActivity.this, IDCameraActivity.class);
            idCardCameraIntent.putExtra("isFromBusiness", fromBusiness);
            idCardCameraIntent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(idCardCameraIntent, REForOCRID_REQ_CODE);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Opens the ID-card details screen with the account's expiry date, then clears
     * realNameInfoShown so the info is requested again on return.
     */
    public View.OnClickListener identityInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            Intent intent = new Intent();
            intent.putExtra("idCardExpiryDate", mHnIDContext.getHnAccount().getIdCardExpiryDate());
            intent.setClass(RealNameActivity.this, IdCardInfoActivity.class);
            intent.putExtra("callingpackage", mCallingPackageName);
            startActivity(intent);
            realNameInfoShown = false;
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * A business caller that set isCloseActivity false stays here after verification: the UI is
     * built or rebuilt by initView instead of the activity finishing.
     */
    public final void finishWithResult(int resultCode) {
        if (closeActivity) {
            setResult(resultCode);
            finish();
        } else {
            initView();
        }
    }

    /**
     * Relies on presenter, which bindViews creates, so it is only reached from views that
     * bindViews has set up.
     */
    public final void showMethodPage() {
        setTitle(R.string.hnid_string_authencation_name);
        showPage(methodPage);
        presenter.requestRealNameInfo();
    }

    /**
     * Keeps the fail text across rebinds by reading it from the old view before looking up the new
     * one. If there was no old view or its text was empty, null is set.
     */
    public final void bindFailTips() {
        String failTips = null;
        if (failTipsText != null && !TextUtils.isEmpty(failTipsText.getText())) {
            failTips = failTipsText.getText().toString();
        }
        failTipsPage = findViewById(R.id.fail_tips_page);
        failTipsText = findViewById(R.id.fail_tips_tv);
        failTipsText.setText(failTips);
        retryButton = findViewById(R.id.button_retry);
        retryButton.setText(R.string.CS_i_known);
        retryButton.setOnClickListener(backToMethodListener);
    }

    /**
     * Status is "complete" only when real name, ID expiry date and ID code are all non-empty, and
     * "uncomplete" if any is missing or the account is null. The second row, created with type -1,
     * has no click listener.
     */
    public final void buildIdentityItems() {
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        String identityStatus;
        if (hnAccount != null && !TextUtils.isEmpty(hnAccount.getRealName())
                && !TextUtils.isEmpty(hnAccount.getIdCardExpiryDate()) && !TextUtils
                .isEmpty(hnAccount.getIdCardCode())) {
            // already complete
            identityStatus = getString(R.string.hnid_string_already_complete);
        } else {
            // uncomplete
            identityStatus = getString(R.string.hnid_string_uncomplete);
        }

        OptionItem optionPerfectItem = new OptionItem(getString(R.string.hnid_realname_identity_info), identityStatus);
        optionPerfectItem.setClickListener(identityInfoListener);
        cardItems.add(optionPerfectItem);

        OptionItem optionVerifyFaceItem = new OptionItem(-1, getString(R.string.hnid_realname_perfect_identity_info));
        cardItems.add(optionVerifyFaceItem);
    }

    /**
     * Must run after setContentView. It finds the views, wires the listeners, attaches a new
     * adapter, creates the presenter once and then fills the list for the current state. The
     * verified state reads the account from the memory cache.
     */
    public final void bindViews() {
        loadingLayout = findViewById(R.id.layout_loading);

        // 认证方式界面
        methodPage = findViewById(R.id.method_page);
        methodPage.setVisibility(View.GONE);

        // 认证方式列表
        if (realNameList != null) {
            // Clears child views from the list of the discarded layout before the field is pointed
            // at the new one.
            realNameList.removeAllViews();
        }
        realNameList = findViewById(R.id.real_name_list);

        // 用户隐私
        privacyLayout = findViewById(R.id.rl_privacy_and_more);
        // 用户信息
        topCardLayout = findViewById(R.id.ll_real_name_top);
        // 头像
        headPicture = findViewById(R.id.account_head_picture);
        // 用户昵称
        nameText = findViewById(R.id.tv_name);
        // 证件号码
        cardCodeText = findViewById(R.id.tv_card_code);

        // 查看隐私协议
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                int contractPage = 16; // privacy
                Intent intent = IntentFactory.getPrivacyPolicyIntent(
                        String.valueOf(contractPage), BaseUtil.getGlobalSiteId(RealNameActivity.this),
                        mHnIDContext.getHnAccount().getIsoCountryCode()
                );
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityInView(-1, intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        realNamedLabel = findViewById(R.id.real_named_label_iv);
        String language = BaseUtil.getLanguageCode(this);
        // Simplified Chinese tags, zh-CN and any tag starting with zh-Hans, get the Chinese label
        // image. Every other value, including null or empty, gets the English image.
        if ("zh-CN".equalsIgnoreCase(language) ||
                "zh-Hans-HK".equalsIgnoreCase(language) ||
                "zh-Hans-CN".equalsIgnoreCase(language) ||
                (!TextUtils.isEmpty(language) && language.startsWith("zh-Hans"))) {
            realNamedLabel.setImageResource(R.drawable.cloudsetting_account_idcard_real_name_done);
        } else {
            realNamedLabel.setImageResource(R.drawable.cloudsetting_account_idcard_real_name_done_en);
        }

        // add complaint
        commonProblemText = findViewById(R.id.common_problem_text);
        commonProblemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                Bundle mBundle = new Bundle();
                mBundle.putString("requestTokenType", mCallingPackageName);
                // Starts the complaint flow with fixed ids 7000000 and 70001, passing the calling
                // package as requestTokenType.
                VerifyCodeUtil.startComplain(RealNameActivity.this, new FaqForRealNameVerifyData(
                        RealNameActivity.this, String.valueOf(7000000)), false,
                        70001, mBundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 认证方式列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        realNameList.setLayoutManager(linearLayoutManager);
        cardAdapter = new RealNameCardAdapter();
        realNameList.setAdapter(cardAdapter);

        // Created only on the first bind; later rebinds, such as after rotation, keep the same
        // presenter and its state.
        if (presenter == null) {
            presenter = new RealNamePresenter2(
                    mHnIDContext.getHnAccount(),
                    this,
                    mCallingPackageName
            );
            presenter.init(getIntent());
        }

        // Rebuilding from this flag lets a rotation keep whichever list was shown before.
        if (!realNameInfoShown) {
            resetRealNameState();
        } else {
            refreshAccountInfo(HnIDMemCache.getInstance(this).getMemHnAccount());
        }
    }

    /**
     * Verified-state method list: a guide header, then face and ID-photo items whose detail text
     * reads verified or not verified from the memory-cache flags.
     */
    public final void buildAuthMethodItems() {
        OptionItem optionGuideItem = new OptionItem(1, getString(R.string.hnid_string_identifying_ways));

        cardItems.add(optionGuideItem);

        // 刷脸认证
        OptionItem optionVerifyFaceItem = new OptionItem(getString(R.string.hnid_realname_face_authentication));
        if (HnIDMemCache.getInstance(this).getFaceAuthen()) {
            optionVerifyFaceItem.setDetail(getString(R.string.hnid_realname_state_verified), true);
        } else {
            optionVerifyFaceItem.setDetail(getString(R.string.hnid_realname_state_not_verified), false);
        }
        optionVerifyFaceItem.setClickListener(faceAuthListener);
        cardItems.add(optionVerifyFaceItem);

        // 证件照
        OptionItem optionVerifyIdcardItem = new OptionItem(getString(R.string.hnid_realname_idphoto_authentication));
        if (HnIDMemCache.getInstance(this).getOcrAuthen()) {
            optionVerifyIdcardItem.setDetail(getString(R.string.hnid_realname_state_verified), true);
        } else {
            optionVerifyIdcardItem.setDetail(getString(R.string.hnid_realname_state_not_verified), false);
        }
        optionVerifyIdcardItem.setClickListener(ocrAuthListener);
        cardItems.add(optionVerifyIdcardItem);
    }

    public final void bindOkTipsPage() {
        okTipsPage = findViewById(R.id.ok_tips_page);
        HwButton nameFinishBtn = findViewById(R.id.name_finish_btn);
        // The finish button may be absent from a layout. When present it returns to the method
        // page and re-requests the info.
        if (nameFinishBtn != null) {
            nameFinishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    showMethodPage();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Pads always get true. Phones get true unless in landscape, so a phone in landscape uses the
     * land layout.
     */
    public boolean isPortraitLayout() {
        return DeviceUtils3.isPadDevice(this) || !(BaseUtil.isScreenOrientationLandScape(this));
    }

    /**
     * Leaves the current image in place when there is no cached user info or no bitmap can be
     * built from the head picture URL.
     */
    public final void loadHeadPicture() {
        // load head picture
        UserInfo userInfo = HnIDMemCache.getInstance(this).getUserInfo();
        if (userInfo != null) {
            LogX.i(TAG, "setImageBitMap userInfo is not null", true);
            Bitmap bitmap = HeadPictureManager.getCenterHead(this, userInfo.getHeadPictureURL());
            if (bitmap != null) {
                headPicture.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by back or an outside touch, so only its positive
     * button dismisses it. It is registered as a managed dialog.
     */
    public final void showBirthdayTip() {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.cleanupDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setIcon(0);
        dialog.setMessage(getString(R.string.has_set_birthday_tip2));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.hnid_Europe_know_btn),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dl, int which) {
                        dialog.cleanupDialog(true);
                    }
                }
        );
        dialog.setCanceledOnTouchOutside(false);
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * A null page leaves page visibility unchanged but still runs the action-bar logic. The tips
     * pages hide the action bar. The method page shows it, enables blur, binds the scroll view
     * (portrait layout) or the list (landscape) and adjusts the card margin when the info is
     * shown.
     */
    public final void showPage(LinearLayout page) {
        if (page != null) {
            if (currentPage != null) {
                currentPage.setVisibility(View.GONE);
            }

            currentPage = page;
            currentPage.setVisibility(View.VISIBLE);
        }

        if (page == failTipsPage || page == okTipsPage) {
            getActionBar().hide();
        } else if (page == methodPage) {
            getActionBar().show();
            if (isBlurMode()) {
                DialogHelper2.enableDropdownBlur(findViewById(R.id.blur_top_toolbar));
            }
            if (isPortraitLayout()) {
                // default
                bindScrollView(findViewById(R.id.hs_method_page));
            } else {
                bindRecyclerView(realNameList);
            }
            if (realNameInfoShown) {
                adjustTopMargin();
            }
        }
    }
}
