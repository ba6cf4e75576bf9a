/*
 * Shows the signed-in user's child accounts in a list and lets the user start creating a new child
 * account. onCreate checks the network and the launch intent, creates a ChildPresenterImpl that
 * loads the accounts, and then builds the list holding only the add row. The public ChildMngView
 * methods later receive the loaded children, avatars and request outcomes. Children always come
 * first in the list, and when adding is allowed the add row comes last and is the only enabled
 * row. onClick starts the agreement flow with request code 3001, and a RESULT_OK for 3001 or 69999
 * reloads the accounts.
 */
package com.huawei.hwid.europe.apk.child;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;

import app.core.base.graphics.bitmap.AvatarBitmapUtil;
import app.core.base.common.view.ActivityViewHelper;
import app.core.base.common.view.DialogHelper;
import app.core.base.europe.apk.child.ChildAccountItem;
import app.core.base.europe.apk.child.ChildConfigChangedCallback;
import app.core.base.europe.apk.child.ChildHandler;
import app.core.base.europe.apk.child.ChildItemClickListener;
import app.core.base.europe.apk.child.ChildPresenter;
import app.core.base.europe.apk.child.ChildPresenterImpl;
import app.core.base.europe.apk.child.ChildMngView;
import app.core.ui.util.ThemeUtil;
import app.core.ui.AccountFrozenHelper;
import app.core.ui.AgreementIntentFactory;

import java.util.ArrayList;

public class CalreToActivity extends BaseActivity implements ChildMngView, View.OnClickListener {

    private static final String TAG = "CalreToActivity";

    /**
     * Created in onCreate only after the network check passes, so it stays null if the activity
     * finishes before that point.
     */
    public ChildPresenter presenter = null;

    public ListView listView;

    /**
     * Generated once in onCreate and sent as transID by createAccountBundle, so every create
     * attempt from one activity instance shares the same id.
     */
    public String mTransID;

    /**
     * 子账号account信息logo和nickname的list
     */
    public ArrayList<ChildAccountItem> accountList = null;

    /**
     * 子账号list的Adapter
     */
    public ChildAccountAdapter childAdapter;

    public TextView summaryView;

    // 是否可以添加子账号
    public boolean canAddChild = true;

    /**
     * 用户是否可以创建子帐号
     */
    public boolean canCreateAccount = true;

    /**
     * 屏幕翻转回调
     */
    public DoOnConfigChanged configChangedCallback = new ChildConfigChangedCallback(this);

    @Override
    public View getScrollLayout() {
        return listView;
    }

    /**
     * handler
     */
    public Handler handler = new ChildHandler(this);

    @Override
    public void setActivityGoneView() {
        ActivityViewHelper.setGoneView(this);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void handleFailure(Bundle msg) {
        if (msg == null) {
            return;
        }
        // When the bundle says the request itself went through, only the progress dialog is closed
        // and any error inside the bundle is not looked at here.
        boolean isRequestSuccess = msg.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dispose onFail msg  isRequestSuccess:" + isRequestSuccess, true);
        if (isRequestSuccess) {
            dismissRequestProgressDialog();
            return;
        }

        ErrorStatus error = msg.getParcelable("requestError");
        dismissRequestProgressDialog();
        if (error == null) {
            LogX.i(TAG, "dispose onFail msg error is null", true);
            return;
        }
        // 显示网络未连接错误
        AlertDialog.Builder dialog = null;
        int errCode = error.getErrorCode();
        // Error 4098 shows the network toast and also clears canCreateAccount, so later taps in
        // onClick only show that toast.
        if (4098 == errCode) {
            DialogHelper.showToast(this, R.string.CS_network_connect_error);
            canCreateAccount = false;
        }
        else if (4099 == errCode || 70002016 == errCode) {
            msg.putBoolean("isGotoAccountCenterAfterRelogin", false);
            onSTcheckFailed(this, msg);
        }
        else {
            // Any other code asks AccountFrozenHelper for a builder, and a dialog is built and
            // registered as managed only when that builder is non-null.
            dialog = AccountFrozenHelper.createFrozenDialog(this,msg);
        }

        if (dialog != null) {
            AlertDialog d = DialogHelper.buildDialog(dialog);
            addManagedDialog(d);
        }
    }

    @Override
    public void showRequestProgress() {
        showRequestProgressDialog(null);
    }

    @Override
    public void handleSuccess() {
        LogX.i(TAG, "handleSuccess", true);
        dismissRequestProgressDialog();
    }

    /**
     * Closes the progress dialog before handing the unchanged bundle to the presenter.
     */
    public final void onSTcheckFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handle ST failed", true);
        dismissRequestProgressDialog();
        presenter.handleStFailure(bundle);
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK (-1) for request 3001, which onClick uses, or for 69999 triggers a
        // reload. Every other result goes straight to the superclass.
        if ((3001 == requestCode || 69999 == requestCode)
            && -1 == resultCode) {
            // 成功变成子账号后，重新获取子账号信息，刷新界面
            presenter.loadAccount(getAccountName());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        LogX.v(TAG, "create child account", true);

        // Two checks gate the flow: canCreateAccount, which only handleFailure changes (to false
        // on 4098) and nothing here sets back, and live network availability. Either failure shows
        // the same network toast.
        if (canCreateAccount) {
            if (BaseUtil.networkIsAvaiable(this)) {
                Bundle bundle = createAccountBundle();
                // The agreement screen gets the site id, the country code and a fresh bundle from
                // createAccountBundle. Its result comes back to onActivityResult as 3001.
                final Intent intent = AgreementIntentFactory.createIntent(this,
                        BaseUtil.getGlobalSiteId(this), BaseUtil.getIsoCountryCode(this), bundle);
                startActivityForResult(intent, 3001);
            }
            else {
                DialogHelper.showToast(this, R.string.CS_network_connect_error);
            }
        }
        else {
            DialogHelper.showToast(this, R.string.CS_network_connect_error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.v(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);

        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Without network the activity finishes and returns before the presenter or the layout
        // exist.
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i(TAG, "network unavaiable", true);
            DialogHelper.showToast(this, R.string.CS_network_connect_error);
            finish();
            return;
        }

        // 创建Presenter
        presenter = new ChildPresenterImpl(this);

        // 检查intent，并加载account信息
        if (presenter.checkIntent(getIntent())) {
            presenter.loadAccount(getAccountName());
        }
        else {
            finish();
        }

        // The transaction id is created after loadAccount starts, but createAccountBundle reads it
        // only when the user taps, by which time it is set.
        mTransID = BaseUtil.createNewTransID(this);
        setTitle(R.string.hwid_europe_cloudsetting_children_management_menu);
        // The layout must be set before initListView, which looks up protect_listview in it.
        setContentView(R.layout.cloudsetting_account_protect_activity_layout);

        // 保存屏幕翻转回调
        setConfigChangedCallBack(configChangedCallback);
        setActivityGoneView();
        getWindow().setBackgroundDrawableResource(R.color.emui_color_bg);
        initListView();
        /*lint -save -e438*/
        setEMUI10StatusBarColor();
    /*lint -restore*/

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取子账号创建页面所需要的bundle
     */
    public final Bundle createAccountBundle() {
        // A new bundle is built on every call, so each tap sends the current country code together
        // with the same mTransID.
        Bundle bundel = new Bundle();
        // 标识启动入口为子账号管理页面
        bundel.putInt("startactivitywayvalue",
                HwAccountConstants.StartActivityWay.FromChildrenMgr.ordinal());
        /**
         * 此处必须要标识 创建子账号，所以需要传递类型1
         */
        bundel.putString("typeEnterAgree", "1");

        // 国家码
        bundel.putString("countryIsoCode", BaseUtil.getIsoCountryCode(this));
        // transID
        bundel.putString("transID", mTransID);
        bundel.putString("requestTokenType",
            HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        return bundel;
    }

    /**
     * 创建 "+" 按钮
     * 
     * @return ChildAccountItem
     */
    public final ChildAccountItem createAddItem() {
        // The plus icon follows the light or dark theme, and both drawables are cast to
        // BitmapDrawable because getBitmap is taken from the result.
        BitmapDrawable drawable;
        if (ThemeUtil.isLightTheme(this)) {
            drawable = (BitmapDrawable) (getResources()
                    .getDrawable(R.drawable.europe_child_plus_button_emui5_light));
        }
        else {
            drawable =
                    (BitmapDrawable) (getResources()
                            .getDrawable(R.drawable.europe_child_plus_button_emui5));
        }
        String nickname = getResources().getString(R.string.hwid_europe_calreto_create_child_account);
        // The item carries the plus bitmap as its avatar and the localized create label as its
        // nickname, and its other two arguments are null.
        return ChildAccountItem.create(null, drawable.getBitmap(), nickname, null);
    }

    /**
     * Checks the device's ISO country code against the cached site-country data. showChildrenList
     * drops the add row when this returns false.
     */
    public final boolean isRegistrationSupported() {
        LogX.i(TAG, "Enter isSupportRegister", true);
        String isoCode = BaseUtil.getIsoCountryCode(this);
        return SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(isoCode);

    }

    /**
     * Seeds the adapter with only the add row, so the screen has a usable entry before the
     * children arrive.
     */
    public final void initListView() {
        listView = (ListView) findViewById(R.id.protect_listview);
        View head = LayoutInflater.from(this)
                .inflate(R.layout.cloudsetting_account_protect_activity_head, null);
        summaryView = (TextView) head.findViewById(R.id.europe_calreto_summary);
        // The header is added before setAdapter, which older Android versions require. Because of
        // it, ListView click positions run one higher than the adapter positions used by
        // isEnabled.
        listView.addHeaderView(head);
        listView.setHeaderDividersEnabled(false);

        // 根据境外国家取年龄上限
        int maxAge = SiteCountryUtils.getInstance(this).getChildAge();
        // The summary string is formatted with the literal 10 and the child age limit that
        // SiteCountryUtils returns for the country.
        summaryView.setText(getString(R.string.hwid_calreto_header, 10, maxAge));

        accountList = new ArrayList<ChildAccountItem>();
        accountList.add(createAddItem());
        childAdapter = new ChildAccountAdapter(this, R.layout.europe_child_manager_list_item);
        childAdapter.addAll(accountList);
        listView.setAdapter(childAdapter);

        listView.setOnItemClickListener(new ChildItemClickListener(this));
    }

    @Override
    public void showChildrenList(ArrayList<ChildAccountItem> children) {
        LogX.i(TAG, "showChildrenList", true);

        accountList.clear();

        // With 10 or more children, or when the country does not allow registration, no add row is
        // added and canAddChild turns false. A null list always gets the add row, and
        // isRegistrationSupported is not called for it.
        if (children != null && (children.size() >= 10 || !isRegistrationSupported())) {
            canAddChild = false;
        }
        else {
            accountList.add(createAddItem());
            canAddChild = true;
        }

        // 将$accountList的第一个与所有子账号信息整合
        if (children != null) {
            // Children are inserted at index 0, so the add row, when present, stays last. For
            // example, 3 children give [c1, c2, c3, add], while 10 children give just those 10.
            accountList.addAll(0, children);
        }

        // The adapter holds its own copy of the items, so it is cleared and refilled from
        // accountList before being notified.
        childAdapter.clear();
        childAdapter.addAll(accountList);
        childAdapter.notifyDataSetChanged();
    }

    /**
     * 是否自动取消ProgressDialog
     * 
     * @param cancelable - 是否可取消
     */
    @Override
    public void setProgressCancelable(boolean cancelable) {
        setProgressDialogAutoCancelable(cancelable);
    }

    /**
     * The bitmap is made circular once (with 40 and 2.0F passed to AvatarBitmapUtil) and set on
     * every item whose id matches. The adapter is notified once for each match.
     */
    public final void updateAvatar(Bitmap bitmap, String id) {
        Bitmap newPortrait = AvatarBitmapUtil.toCircleBitmap(bitmap, 40, 2.0F, this);
        if (accountList != null) {
            for (ChildAccountItem item : accountList) {
                if (item.matchesId(id)) {
                    item.setAvatar(newPortrait);
                    if (childAdapter != null) {
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    //子账号页面
    class ChildAccountAdapter extends ArrayAdapter<ChildAccountItem> {

        /**
         * The resource id goes to ArrayAdapter, but getView inflates
         * europe_child_manager_list_item itself.
         */
        public ChildAccountAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ChildAccountItem item = getItem(position);

            View listItem = getLayoutInflater().inflate(
                    R.layout.europe_child_manager_list_item, null, false);

            ImageView logo = (ImageView) listItem.findViewById(R.id.europe_child_account_logo);
            TextView nickname = (TextView) listItem
                    .findViewById(R.id.europe_child_account_nickname);
            TextView age = (TextView) listItem.findViewById(R.id.europe_child_account_age);
            View phoneLine = listItem.findViewById(R.id.phone_line);

            //最后一条子账号结尾不需要加分割线
            if (getCount() - 1 == position) {
                phoneLine.setVisibility(View.GONE);
            }
            else {
                phoneLine.setVisibility(View.VISIBLE);
            }

            if (item.getAvatar() != null) {
                logo.setImageBitmap(item.getAvatar());
            }
            else {
                logo.setImageResource(R.drawable.hwid_cloudsetting_account_center_head);
            }

            // A null nickname leaves whatever text the row layout defines, and a null age hides
            // the age view.
            if (item.getNickname() != null) {
                nickname.setText(item.getNickname());
            }

            if (item.getAge() != null) {
                age.setText(item.getAge());
            }
            else {
                age.setVisibility(View.GONE);
            }

            return listItem;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only the last adapter row is clickable, and only while canAddChild is true. With 10
            // children there is no add row and canAddChild is false, so no row is enabled.
            return (position == getCount() - 1) && canAddChild;
        }
    }

    /**
     * Lets any holder of the ChildMngView start an activity whose result comes back to this
     * activity's onActivityResult.
     */
    @Override
    public void startActivityWithResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
