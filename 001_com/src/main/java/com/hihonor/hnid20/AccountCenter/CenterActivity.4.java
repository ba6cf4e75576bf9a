package com.hihonor.hnid20.AccountCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.AvatarGradientCallback;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.LoginByNoSTPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.CustomVerifyEmailView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.ObserveScrollView;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.util.HnViewHolder;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity
        implements AccountView2, LoginByNoSTContract.View, ConfigChangeListener, CenterActionListener {
    public TextView accountTipView;
    public TextView titleView;
    public AccountCenterAdapter centerAdapter;
    public View.OnClickListener headClickListener;
    public Drawable avatarDrawable;
    public String accountLoginLevel;
    public boolean activityVisibleFlag;
    public CenterPresenter centerPresenter;
    public LoginByNoSTPresenter authManager;
    public HwRecyclerView recyclerView;
    public ObserveScrollView scrollView;
    public RelativeLayout headerLayout;
    public HwButton actionButton;
    public HwImageView avatarImageView;
    public View navigationHeightView;
    public AlertDialog alertDialog;
    public int requestCount;
    public Bundle extras;
    public CustomVerifyEmailView verifyEmailView = null;
    public AlertDialog dialog = null;
    public ReloginBrdReceiver reloginReceiver = null;
    public int taskStatus = -1;
    public boolean isCheckVersionUpdate = false;
    public String currentListIndex = "";
    public boolean isDialogShowing = false;
    public boolean isBackgroundTask = false;
    public String idToken = "";
    public String accessToken = "";
    public boolean hasCheckedPermission = false;
    public boolean isDataLoading = false;
    public boolean isLoadFinished = false;
    public boolean isCheckingSt = false;
    public boolean centerLoaded = false;
    public boolean fromSecurityEmail = false;
    public final CoreThreadPool threadPool = CoreThreadPool.getInstance();
    public View headPictureView = null;
    public String currentTag = "";
    public boolean findDeviceRegistered;
    public long lastClickTime;
    public boolean isScrolledBackgroundSet;
    public boolean isTopBackgroundSet;
    public boolean isPendingRedirect;
    public int avatarSize;
    public String deviceId;
    public Handler mainHandler;
    public final View.OnClickListener menuClickListener;
    public View.OnClickListener defaultClickListener;
    public final DataLoadManager.DataStatusListener dataStatusListener;

    public class ButtonDialogListener implements DialogInterface.OnClickListener {
        public ButtonDialogListener() {
        }

        @Override
        public void onClick(DialogInterface dialogTmp, int id) {
            // Order: clear the showing flag, clean up and dismiss the dialog, release the
            // click-busy state, and only then notify the presenter, passing false.
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCleanupDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCleanupDialog(CenterActivity.this).dismiss();
            CenterActivity.setClickBusy(CenterActivity.this, false);
            CenterActivity.getPresenter(CenterActivity.this).onSelectDialogCancel(false);
        }
    }

    public final class ServiceTokenExpiredListener implements DialogInterface.OnClickListener {
        public ServiceTokenExpiredListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // When the service token has expired, the dialog is dismissed and the expired state is
            // set. The buttons are not handled, and the dialog-showing flag is left as it was.
            boolean isTokenExpired = CenterActivity.isServiceTokenExpired(CenterActivity.this);
            if (isTokenExpired) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }

                CenterActivity.setServiceTokenExpired(CenterActivity.this, true);
                String logStr = "checkOrProcessServiceTokenExpired";
                LogX.i("CenterActivity", logStr, true);
                return;
            }

            CenterActivity.setDialogShowing(CenterActivity.this, false);

            // 确定
            if (DialogInterface.BUTTON_POSITIVE == which) {
                CenterActivity.getPresenter(CenterActivity.this).onRealNameClick();
            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    public final class CheckServiceTokenDialogListener implements DialogInterface.OnClickListener {
        public CheckServiceTokenDialogListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // The same expired-token handling as ServiceTokenExpiredListener, before the emergency
            // contact buttons are handled.
            boolean checkToken = CenterActivity.isServiceTokenExpired(CenterActivity.this);
            if (checkToken) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }

                CenterActivity.setServiceTokenExpired(CenterActivity.this, true);
                String logInfo = "checkOrProcessServiceTokenExpired";
                LogX.i("CenterActivity", logInfo, true);
                return;
            }
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            // 紧急联系人
            if (DialogInterface.BUTTON_POSITIVE == which) {
                CenterActivity.getPresenter(CenterActivity.this).onEmergencyContactClick();
            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    public class DialogCancelListener implements DialogInterface.OnCancelListener {
        public boolean dismissFlag;

        /**
         * The flag is passed to the presenter's onSelectDialogCancel when the dialog is cancelled.
         */
        public DialogCancelListener(boolean dismiss) {
            dismissFlag = dismiss;
        }

        @Override
        public void onCancel(DialogInterface arg0) {
            // The same cleanup order as ButtonDialogListener, but the presenter gets the flag
            // given at construction.
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCleanupDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCleanupDialog(CenterActivity.this).dismiss();
            CenterActivity.setClickBusy(CenterActivity.this, false);
            CenterActivity.getPresenter(CenterActivity.this).onSelectDialogCancel(dismissFlag);
        }
    }

    public void initListView() {
        LogX.i("CenterActivity", "initListView start.", true);

        List<HnIdProgressAndRedHotItemModel> modules = new ArrayList<>();

        modules.add(AccountCenterAdapter.createAccountItem(this));

        // 帐号安全
        modules.add(AccountCenterAdapter.createAccountAndSafeItem(this));

        // The device manager row appears only when the switch value is exactly "1". Any other
        // value, including null, hides it.
        boolean isSupportDm = "1".equals(SiteCountryDataManager.getInstance().getSwitchManagerState("device-manager"));
        if (isSupportDm) {
            modules.add(AccountCenterAdapter.createDeviceManagerItem(this));
        }

        // 配置文件变更监听
        SiteCountryDataManager.getInstance().registerSwitchStateListener(this, "device-manager", this::notifyFamilyShare);

        // 隐私中心
        modules.add(AccountCenterAdapter.createPrivacyCenterItem(this));

        // 设置
        modules.add(AccountCenterAdapter.createSettingsItem(this));

        // The customer service row is left out when the context is in the help-service blacklist.
        if (!SiteCountryDataManager.isInHelpServiceBlackList(getApplicationContext())) {
            modules.add(AccountCenterAdapter.createCustomerServiceItem(this));
        }

        // 退出按钮
        modules.add(AccountCenterAdapter.createLogoutItem());

        // Logout, verify-email and change-login-level rows get their own bindings. All other rows
        // get the enabled styling and the row click handler, and every type still goes through
        // super.bindItemData afterwards.
        this.centerAdapter = new AccountCenterAdapter(this, modules) {
            public final void changeViewHolder(@NonNull HnViewHolder viewHolder, HnIdProgressAndRedHotItemModel item) {
                View arrowView = viewHolder.getView(R.id.hwlistpattern_arrow_widget);
                if (!item.isEnabled()) {
                    if (arrowView != null) {
                        // Disabled rows dim the arrow to 38% and the icon alpha to 61 of 255
                        // (about 24%). Enabled rows restore 1.0 and 255.
                        arrowView.setAlpha(0.38F);
                    }
                    if (item.getIcon() > 0) {
                        Drawable drawable = ContextCompat.getDrawable(mContext, item.getIcon());
                        if (null != drawable) {
                            drawable.setAlpha(61);
                        }
                    }
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_title, R.color.magic_selector_text_tertiary);
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_detail, R.color.magic_selector_text_tertiary);
                } else {
                    if (arrowView != null) {
                        arrowView.setAlpha(1.0F);
                    }
                    if (item.getIcon() > 0) {
                        Drawable drawable = ContextCompat.getDrawable(mContext, item.getIcon());
                        if (null != drawable) {
                            drawable.setAlpha(255);
                        }
                    }
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_title, R.color.magic_selector_text_primary);
                    viewHolder.setTextColor2(CenterActivity.this,
                            R.id.hwlistpattern_detail, R.color.magic_selector_text_secondary);
                }
            }

            @Override
            public void bindItemData(@NonNull HnViewHolder viewHolder,
                                     HnIdProgressAndRedHotItemModel item, int dataIndex, int itemViewType) {

                if (CenterActivity.getCenterAdapter(CenterActivity.this).isLogoutType(itemViewType)) {

                    HwButton accountCenterLogoutBtn =
                            viewHolder.getView(R.id.account_center_logout_btn);

                    View navigationHeightView = viewHolder.getView(R.id.v_navigation_height);

                    CenterActivity.setBackgroundView(CenterActivity.this, navigationHeightView);

                    CenterActivity.callRefreshTopBar(CenterActivity.this);

                    HwProgressBar progressbar = viewHolder.getView(R.id.logout_loading_image);
                    accountCenterLogoutBtn.setOnClickListener(CenterActivity.getSelfServiceListener(CenterActivity.this));

                    // While logging out, the button text is cleared so only the progress bar shows
                    // inside it.
                    if (item.isProgress()) {
                        accountCenterLogoutBtn.setText("");
                        progressbar.setVisibility(View.VISIBLE);
                    } else {
                        progressbar.setVisibility(View.GONE);
                        accountCenterLogoutBtn.setText(R.string.CS_logout_account);
                    }

                } else if (CenterActivity.getCenterAdapter(CenterActivity.this).isVerifyEmailType(itemViewType)) {
                    CustomVerifyEmailView newV = viewHolder.getView(R.id.account_center_customverifyemailview);

                    // 增加验证邮箱提醒
                    CenterActivity.setVerifyEmailView(CenterActivity.this, newV);

                    CenterActivity.refreshVerifyEmailView(CenterActivity.this);
                } else if (CenterActivity.getCenterAdapter(CenterActivity.this).isChangeLoginLevelType(itemViewType)) {
                    Context context = CenterActivity.this;
                    String content = context.getString(R.string.hnid_input_auth_on_account);
                    String packName = CenterActivity.callSetListIndex2(CenterActivity.this);
                    boolean isFind = FindDeviceUtil.isFindMyDevicePackage(packName);
                    if (isFind) {
                        content = CenterActivity.this.getString(R.string.hnid_input_auth_on_account);
                    }
                    viewHolder.setText2(R.id.tv_change_login_summary, content);
                    viewHolder.setOnClickListener(R.id.verify_now_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            // This debounce is keyed by the button's view id with a 1000 ms
                            // window, unlike the 700 ms per-type window used for list rows.
                            if (ClickUtils.isDoubleClick(v.getId(), 1000L)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            CenterActivity.this.startScanActivity2();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    viewHolder.getRootView().setEnabled(item.isEnabled());
                    viewHolder.getRootView().setTag(item);
                    changeViewHolder(viewHolder, item);
                    viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            // The tag set on the row is the bound item, so this cast holds only
                            // while every non-special item is an AccountCenterModelId. Any other
                            // model throws here.
                            AccountCenterModelId tag = (AccountCenterModelId) view.getTag();
                            int type = tag.getType();

                            // Debounce is keyed by item type with a 700 ms window, so two
                            // different rows can still be tapped back to back.
                            boolean isDoubleClick = ClickUtils.isDoubleClick(type, 700L);
                            if (isDoubleClick) {
                                LogX.i("CenterActivity", "isDoubleClick", true);
                                // Every return path must call onClickEventExit to pair the
                                // onClickEventEnter above.
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }

                            // The click is handled before the list index is recorded for that
                            // type.
                            CenterActivity.handleItemClick(CenterActivity.this, type);
                            CenterActivity.callSetListIndex(CenterActivity.this, type);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                super.bindItemData(viewHolder, item, dataIndex, itemViewType);
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this) {
        };

        recyclerView.setLayoutManager(manager);
        // Without an item animator, postChangeItem updates redraw in place instead of
        // cross-fading.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(centerAdapter);
    }

    public final void updatePageBackground(Drawable drawable, int scrollY) {
        // The scroll position is split into "at top" (scrollY <= 0) and "scrolled". Each branch
        // returns early once its state is applied, so backgrounds are set only on a change of
        // state, not on every scroll event.
        if (scrollY <= 0) {
            if (isTopBackgroundSet) {
                return;
            }
            View navView = navigationHeightView;
            if (navView != null) {
                navView.setBackgroundResource(R.color.transparent);
                if (drawable != null) {
                    // At the top, the avatar drawable backs the whole scroll view. When scrolled,
                    // it moves to the navigation bar view and the scroll view turns transparent.
                    scrollView.setBackground(drawable);
                } else {
                    scrollView.setBackgroundResource(R.color.magic_color_bg_cardview);
                }
            }
            // Setting one flag clears the other, so the next crossing to the opposite state
            // applies its backgrounds again.
            isTopBackgroundSet = true;
            isScrolledBackgroundSet = false;
        } else {
            if (isScrolledBackgroundSet) {
                return;
            }
            if (drawable != null) {
                scrollView.setBackgroundResource(R.color.transparent);
                navigationHeightView.setBackground(drawable);
            } else {
                scrollView.setBackgroundResource(R.color.magic_color_bg_cardview);
                navigationHeightView.setBackgroundResource(R.color.magic_color_bg_cardview);
            }
            isScrolledBackgroundSet = true;
            isTopBackgroundSet = false;
        }
    }

    @Override
    public void showFindDeviceStatus(boolean isClosed, boolean isProgress) {
        LogX.i("CenterActivity", "isClosed = " + isClosed + " isProgress = " + isProgress, true);
        if (isClosed) {
            updateModelItem(getString(R.string.honorid_string_find_device_closed), isProgress);
        } else {
            updateModelItem(getString(R.string.CloudSetting_account_protect_on_new), isProgress);
        }
    }

    public final void initLoginByNoSTPresenter() {
        LogX.i("CenterActivity", "initLoginByNoSTPresenter", true);
        // Created lazily, once. Later calls keep the existing presenter.
        if (authManager == null) {
            UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            authManager = new LoginByNoSTPresenter(this, handler, this);
        }
    }

    public final void setHeadPicNull(MagicAvatarUtil.CenterPageStatus centerPageStatus) {
        // A null status is logged and nothing is changed.
        if (centerPageStatus == null) {
            LogX.i("CenterActivity", "page Status is null", true);
            return;
        }

        switch (centerPageStatus) {
            case PAGE_BEGIN_WITH_MAGIC_AVATAR:
                if (scrollView != null) {
                    updateScrollListener(centerPageStatus, null);
                }
                break;
            case PAGE_CHOOSE_MAGIC_MAGIC_AVATAR:
                if (scrollView == null
                        || MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap() == null) {
                    break;
                }
                boolean isSuppNight = BitmapDecodeUtil.isBitmapTopTransparent(
                        MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap(), this);

                if (isSuppNight) {
                    final int gradientStartColor = BitmapDecodeUtil.generateGradientStartColor(
                            MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR.getBitmap());
                    final int bgColor = getColor(R.color.magic_color_bg_cardview);

                    // The avatar height is known only after layout, so the gradient callback is
                    // built in a global layout listener. That listener removes itself first so it
                    // runs once.
                    avatarImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            CenterActivity.getAvatarImageView(CenterActivity.this).getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);

                            CenterActivity.setServiceTokenValid(CenterActivity.this, false);
                            CenterActivity.setLoggingOut(CenterActivity.this, false);

                            CenterActivity.setStatusCallback(CenterActivity.this,
                                    new AvatarGradientCallback(CenterActivity.this, gradientStartColor, bgColor,
                                            CenterActivity.getAvatarImageView(CenterActivity.this).getHeight(),
                                            CenterActivity.getPageState(CenterActivity.this)));

                            CenterActivity.callShowStatus(CenterActivity.this, centerPageStatus,
                                    CenterActivity.getStatusCallback(CenterActivity.this));
                        }
                    });
                } else {
                    updateScrollListener(centerPageStatus, null);
                }
                break;
            case PAGE_NO_MAGIC_AVATAR:
            // The no-avatar and default states share a plain card background.
            case PAGE_DEFAULT:
                if (scrollView != null) {
                    scrollView.setBackgroundColor(getResources().getColor(R.color.magic_color_bg_cardview));
                    updateScrollListener(centerPageStatus, null);
                }
                break;
            default:
                break;
        }
    }

    public final boolean isViewBelowNavigation(View view) {
        // With no header view or an empty list, every view is treated as below the navigation.
        if (headPictureView == null || recyclerView == null || recyclerView.getChildCount() == 0) {
            return true;
        }

        int headPictureIndex = childViewIndexOfRecycleView(headPictureView);
        int viewIndex = childViewIndexOfRecycleView(view);

        // Strictly greater, so a view at the same index as the header picture is not below it.
        if (viewIndex > headPictureIndex) {
            return true;
        }
        return false;
    }

    public final void initMenu() {
        LogX.i("CenterActivity", "enter initMenu", true);
        if (!IpCountryUtil.isInitScanSdkCfg()) {
            DataLoadManager.getInstance().addListener(dataStatusListener);
        }

        // Both are reset first so a previous scan icon or click listener does not survive when the
        // scan config is off.
        avatarDrawable = null;
        headClickListener = null;

        if (IpCountryUtil.getScanSdkCfg()) {
            avatarDrawable = HnIdResUtil.getScanIcon(this);
            boolean isLowLogged = LoginLevelUtils.isHonorAccountLowLogged(this);
            boolean shouldLogin = LoginLevelUtils.shouldMidLogin(accountLoginLevel);
            // The click listener is withheld only when the account is low-logged and the level
            // also requires mid login. If either is false, the default listener is used.
            if (!isLowLogged || !shouldLogin) {
                headClickListener = defaultClickListener;
            }
        }
        refreshMessageVisibility();
    }

    public final void updateAvatarTitles() {
        // A missing header layout counts as hidden, so the action button and both titles are
        // hidden too.
        boolean headLayoutVisible = headerLayout != null && headerLayout.getVisibility() == View.VISIBLE;
        if (headLayoutVisible) {
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
            }
            accountTipView = (TextView) findViewById(R.id.avatar_title_default);

            if (accountTipView != null) {
                accountTipView.setVisibility(View.VISIBLE);
            }

            titleView = (TextView) findViewById(R.id.avatar_title);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }

        } else {
            if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }

            accountTipView = (TextView) findViewById(R.id.avatar_title_default);
            if (accountTipView != null) {
                accountTipView.setVisibility(View.GONE);
            }

            titleView = (TextView) findViewById(R.id.avatar_title);
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAccountCenterDisplayDialog(String reason) {
        LogX.i("CenterActivity", "showAccountCenterDisplayDialog.", true);
        // Once the center has loaded, the dialog is not shown. The presenter is told the display
        // was cancelled.
        if (centerLoaded) {
            centerPresenter.onCancelAccountCenterDisplay();
            return;
        }
        // Only "realName" and "emergencyContact" set a message, button text and listener. Any
        // other reason leaves the message empty and the listener null.
        boolean showReal = "realName".equals(reason);
        String message = "";
        int stringRes = 0;
        DialogInterface.OnClickListener listener = null;

        // 需要实名认证
        if (showReal) {
            message = getResources().getString(R.string.hnid_real_name_authentication_tips);
            stringRes = R.string.hnid_immediate_improvement;
            listener = new ServiceTokenExpiredListener();
            // The shown marker is stored as 1 when the dialog is prepared, before it is actually
            // shown.
            LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveShownRealNameAuthentication(1);
        } else if ("emergencyContact".equals(reason)) {
            message = getResources().getString(R.string.hnid_emergency_contacts_settings_pwd);
            stringRes = R.string.cs_account_set;
            listener = new CheckServiceTokenDialogListener();
            LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveShownEmergencyContactDialog(1);
        }

        // The dialog is built once. Later calls reuse its first message, button and listener
        // whatever the reason passed.
        if (alertDialog == null) {
            int dialogId = DialogHelper2.getDialogThemeId(this);
            alertDialog = new AlertDialog.Builder(this, dialogId)
                    .setTitle(getResources().getString(R.string.CS_title_tips))
                    .setMessage(message)
                    .setPositiveButton(stringRes, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .create();
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    LogX.i("CenterActivity", "cancel emergency contacts dialog.", true);
                    CenterActivity.setDialogShowing(CenterActivity.this, false);
                    CenterActivity.getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
                }
            });
        }

        // The dialog is not shown while the activity is finishing, or a second time while already
        // visible.
        if (!isFinishing() && !alertDialog.isShowing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();
            isDialogShowing = true;
            currentListIndex = "";
            setSwitchVisible(false);
        }
    }

    @Override
    public void gotoLogoutPage(String appUserId) {
        LogX.i("CenterActivity", "startLogoutActivity init.", true);
        Intent intent = AccountIntentFactory.getLogoutForAppUserIdIntent(appUserId);
        HnAccount account = mHnIDContext.getHnAccount();
        // A null account, or any age-group flag other than "2", sends false.
        boolean isOpenChild = account != null && "2".equals(account.getAgeGroupFlag());
        intent.putExtra("isFromOpenChildModeExit", isOpenChild);
        intent.putExtra("idToken", deviceId);
        intent.putExtra("isColumnScreenExpand", DeviceUtils3.isColumnScreenExpand(this));

        // 101 is the request code that identifies the result of the logout page.
        startActivityInView(101, intent);
    }

    public final boolean isTimeWithin(long specifyTime) {
        // 获取当前的系统时间
        long clickTime = System.currentTimeMillis();
        // The absolute difference means a lastClickTime later than the current clock also counts
        // as recent. For example, lastClickTime 1000 and now 1100 gives 100, which is within 150.
        long timeD = Math.abs(clickTime - lastClickTime);
        LogX.i("CenterActivity", "timeD = " + timeD + " specifyTime = " + specifyTime, true);
        return timeD < specifyTime;
    }

    public final void initActiveTokenBundle() {
        LogX.i("CenterActivity", "initActiveTokenBundle", true);
        if (extras == null) {
            // The bundle is fetched only while extras is null, so a null result is fetched again
            // on the next call.
            extras = HnIDMemCache.getInstance(getApplicationContext()).getInactiveEmailBundle();
        }
    }

    public final void showUploadProgress() {
        showProgressDialog(getString(R.string.hnid_upload_msg));
    }

    public final void checkFromNotification() {
        LogX.i("CenterActivity", "checkFromNotification", true);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i("CenterActivity", "intent is null", true);
            return;
        }
        boolean isFromNotification = false;
        // If reading the extras throws, isFromNotification stays false and no report is sent.
        try {
            isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            mCallingPackageName = intent.getStringExtra("callingpackage");
            // Without a "callingpackage" extra, the business package name is used instead.
            if (mCallingPackageName == null) {
                mCallingPackageName = BaseUtil.getBusinessPackageName(this);
            }
        } catch (Exception e) {
            LogX.i("CenterActivity", "checkFromNotification error", true);
        }
        if (isFromNotification) {
            LogX.i("CenterActivity", "checkFromNotification=true", true);
            startReport("HNID_CLICK_NO_ACTIVATED_EMAIL_NOTIFICATION");
        }
    }

    public final void initPresenter() {
        LogX.i("CenterActivity", "initPresenter", true);
        // The first call for a non-low-logged account starts device info and the service, and sets
        // isBackgroundTask so later calls skip that step.
        if (!isBackgroundTask && !LoginLevelUtils.isHonorAccountLowLogged(this)) {
            initDeviceInfoAndService();
            isBackgroundTask = true;
            return;
        }
        if (LoginLevelUtils.isHonorAccountLowLogged(this)) {
            // A low-logged account gets error code -1 on every call.
            centerPresenter.showErrorCode(-1);
        }
    }

    public final void showUploadProgressWhenReady() {
        // Shown only when requestCount equals avatarSize. For example, 3 of 3 shows the dialog,
        // and 2 of 3 does not.
        if (requestCount == avatarSize) {
            showProgressDialog(getString(R.string.hnid_upload_msg));
        }
    }

    @Override
    public void setCheckable(boolean data) {
        LogX.i("CenterActivity", "find device status is " + data, true);
        String tip = data ? getString(R.string.CloudSetting_account_protect_on_new)
                : getString(R.string.honorid_string_find_device_closed);

        // The find-device row is addressed by the "FIND_DEVICE" key and rebuilt with the new tip
        // text.
        centerAdapter.postChangeItem("FIND_DEVICE", modelId -> buildModelIdNoFlag(tip, modelId));
    }

    public final boolean isRecentlyOpened() {
        // && binds tighter than ||, so this is (isDataLoading && !findDeviceRegistered) ||
        // isTimeWithin(150). A click 100 ms after lastClickTime returns true whatever the flags
        // are.
        return isDataLoading && !findDeviceRegistered || isTimeWithin(150L);
    }
}
