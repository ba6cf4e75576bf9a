/*
 * Shows a list of child accounts with a trailing entry for creating a new one, and starts the
 * child registration flow from that entry. onCreate checks the network, then lets
 * CalreToPresenterImpl vet the launch intent and start loading for the current account, and only
 * then builds the list in initViews. The class implements CalreToView, whose methods such as
 * showChildrenList and onRequestFail receive the loaded children and request failures. Avatars
 * arrive later as messages on MainHandler, which calls setAvatarForUser on the main thread. A
 * successful registration result makes onActivityResult ask the presenter to load the list again.
 */
package com.hihonor.hnid.europe.apk.child;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.GoneViewHelper;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.CalreToPresenterImpl;
import com.ixdario.fido.asmapi.CalreToView;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.IntentHandler;
import com.ixdario.fido.asmapi.ListItemModel;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class CalreToActivity extends BaseActivity implements CalreToView, View.OnClickListener {

    public static final String TAG = "CalreToActivity";

    // Request code also accepted as a finished child-account creation
    private static final int MotionEventAdapter = 69999;

    // Request code used when starting the child-account registration
    private static final int REQUEST_CREATE_CHILD = 3001;

    /**
     * Created in onCreate only after the network check passes; it vets the launch intent, loads
     * the list through onAction, and receives the error bundle in onSTcheckFailed.
     */
    public IntentHandler presenter = null;

    public ListView listView;

    public HwTextView summaryView;

    /**
     * Created once per activity instance in onCreate and sent as "transID" in every registration
     * bundle.
     */
    public String transId;

    public ChildAdapter adapter;

    /**
     * Working list, with children first and then the add entry when allowed; it is rebuilt on each
     * showChildrenList and then copied into the adapter.
     */
    public ArrayList<ListItemModel> childList = null;

    /**
     * True while the last row is the add entry; both isEnabled and the item click listener check
     * it.
     */
    public boolean canAddChild = true;

    /**
     * Cleared after error code 4098, after which every click only shows the network error toast.
     */
    public boolean canCreateChild = true;

    /**
     * Registered in onCreate so the gone-view layout is applied again after a configuration
     * change.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {

        @Override
        public void doOnConfigChanged() {
            setActivityGoneView();
        }
    };

    /**
     * Bound to the main looper, so the avatar messages it handles update the list on the UI
     * thread.
     */
    public Handler handler = new MainHandler(this, Looper.getMainLooper());

    public final void setAvatarForUser(Bitmap bitmap, String userId) {

        bitmap = AccountAvatarUtil.toRoundCornerByWidth(bitmap, 40, 2.0F, this);
        if (null == childList) {
            return;
        }

        // Every item whose tag matches userId gets the bitmap; the adapter holds the same item
        // objects as childList, so notifying it redraws the row.
        for (ListItemModel item : childList) {
            if (item.matchesTag(userId)) {
                item.setIcon(bitmap);
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Registration support is decided from the device's ISO country code, looked up in the site
     * country data.
     */
    public final boolean isRegistrationSupported() {
        LogX.i(TAG, "Enter isSupportRegister", true);
        String countryCode = BaseUtil.getIsoCountryCode(this);
        return SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(countryCode);
    }

    @Override
    public void showChildrenList(ArrayList<ListItemModel> list) {
        LogX.i(TAG, "showChildrenList", true);
        // Requires initViews to have created childList and adapter first.
        childList.clear();

        // At most 10 children; the add entry is only offered where registration is supported
        if (null != list && (list.size() >= 10 || !isRegistrationSupported())) {
            // A null list skips this branch, so the add entry is still shown even where
            // registration is unsupported.
            canAddChild = false;
        } else {
            childList.add(createAddButtonItem());
            canAddChild = true;
        }

        // Children are inserted at index 0 so the add entry, when present, stays last; e.g. 3
        // children give rows 0 to 2 and the add entry at row 3.
        if (null != list) {
            childList.addAll(0, list);
        }

        // ArrayAdapter keeps its own item list, so it is cleared and refilled from childList
        // rather than sharing it.
        adapter.clear();
        adapter.addAll(childList);
        adapter.notifyDataSetChanged();
    }

    public final ListItemModel createAddButtonItem() {
        // In dark themes the drawable named light is chosen; the cast below requires both
        // resources to be bitmap drawables.
        Drawable drawable = ThemeUtils2.isDarkColorTheme(this) ?
                getResources().getDrawable(R.drawable.europe_child_plus_button_magic5_light)
                : getResources().getDrawable(R.drawable.europe_child_plus_button_magic5);
        Bitmap icons = ((BitmapDrawable) drawable).getBitmap();
        String text1 = getResources().getString(R.string.hnid_europe_calreto_create_child_account);
        return ListItemModel.create(null, icons, text1, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(paramMotionEvent);
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    /**
     * Builds rows from ListItemModel; only the last row can be enabled, and only while it is the
     * add entry.
     */
    public class ChildAdapter extends ArrayAdapter<ListItemModel> {

        public ChildAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemModel i = getItem(position);
            // A fresh row is inflated on every call; convertView is not reused.
            View v = getLayoutInflater().inflate(R.layout.europe_child_manager_list_item, null, false);
            HwImageView logo = (HwImageView) v.findViewById(R.id.europe_child_account_logo);
            HwTextView name = (HwTextView) v.findViewById(R.id.europe_child_account_nickname);
            HwTextView agePrompt = (HwTextView) v.findViewById(R.id.europe_child_account_age);
            View phoneLine = v.findViewById(R.id.phone_line);

            // The divider line is hidden under the last row only.
            if ((getCount() - 1) == position) {
                phoneLine.setVisibility(View.GONE);
            } else {
                phoneLine.setVisibility(View.VISIBLE);
            }

            if(null != i.getIcon()) {
                logo.setImageBitmap(i.getIcon());
            } else {
                logo.setImageResource(R.drawable.hnid_cloudsetting_account_center_head);
            }

            // The model's id fills the nickname view and its name fills the age view; a null name
            // hides the age line.
            if(null != i.getId()) {
                name.setText(i.getId());
            }

            if(null != i.getName()){
                agePrompt.setText(i.getName());
            }else {
                agePrompt.setVisibility(View.GONE);
            }

            return v;
        }

        @Override
        public boolean isEnabled(int position) {
            // When canAddChild is false there is no add entry, so the last row is a child and
            // stays disabled.
            boolean isAdd = (getCount() - 1) == position;
            return isAdd && canAddChild;
        }
    }

    public final void initViews() {

        // Must run after setContentView, because it looks up protect_listview in the content
        // layout.
        listView = (ListView) findViewById(R.id.protect_listview);
        View header = LayoutInflater.from(CalreToActivity.this).inflate(R.layout.cloudsetting_account_protect_activity_head, null);
        summaryView = (HwTextView) header.findViewById(R.id.europe_calreto_summary);
        listView.addHeaderView(header);
        listView.setHeaderDividersEnabled(false);

        SiteCountryUtils utils = SiteCountryUtils.getInstance(this);
        int age = utils.getChildAge();
        // The 10 passed here is the same number as the child cap in showChildrenList; the age
        // comes from SiteCountryUtils.
        summaryView.setText(getString(R.string.hnid_calreto_header, 10, age));

        // Starts with only the add entry until showChildrenList supplies the children.
        childList = new ArrayList<>();
        childList.add(createAddButtonItem());

        adapter = new ChildAdapter(this, R.layout.europe_child_manager_list_item);
        adapter.addAll(childList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // parent.getCount() includes the header view, so the last position still maps to
                // the last adapter row; e.g. one header plus 3 children and the add entry give
                // count 5 and position 4 for the add entry.
                if((parent.getCount() - 1) == position ) {
                    if(canAddChild) {
                        view.setSelected(true);
                        // Reuses onClick, so tapping the row starts the same registration flow.
                        onClick(view);
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.v(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);

        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Without a network connection the activity finishes before any presenter or view is
        // created.
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i(TAG, "network unavaiable", true);
            DialogHelper2.showToastByResource(this, R.string.CS_network_connect_error);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        presenter = new CalreToPresenterImpl(this);
        // If handleIntent returns false, the activity finishes; otherwise onAction starts loading
        // for the current account before the views below are built.
        if (presenter.handleIntent(getIntent())) {
            presenter.onAction(getAccountName());
        } else {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        transId = BaseUtil.createNewTransID(this);

        setTitle(R.string.hnid_europe_cloudsetting_children_management_menu);
        setContentView(R.layout.cloudsetting_account_protect_activity_layout);

        setConfigChangedCallBack(configChangedCallback);

        setActivityGoneView();

        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg);

        // initViews depends on the content view set above.
        initViews();

        setMAGIC10StatusBarColor();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View getScrollLayout() {
        return listView;
    }

    @Override
    public Handler getUiHandler() {
        return handler;
    }

    @Override
    public void showProgress() {
        showRequestProgressDialog(null);
    }

    @Override
    public void setProgressAutoCancelable(boolean cancelable) {
        setProgressDialogAutoCancelable(cancelable);
    }

    @Override
    public void handleSuccess() {
        LogX.i(TAG, "handleSuccess", true);
        dismissRequestProgressDialog();
    }

    @Override
    public void onRequestFail(Bundle msg) {
        // A null bundle is ignored, and the progress dialog is left showing.
        if (null == msg) {
            return;
        }

        boolean isRequestSuccess = msg.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dispose onFail msg  isRequestSuccess:" + isRequestSuccess, true);
        // A bundle marked as a successful request only closes the progress dialog.
        if (isRequestSuccess) {
            dismissRequestProgressDialog();
        } else {
            ErrorStatus requestError = msg.getParcelable("requestError");
            dismissRequestProgressDialog();

            if (null == requestError) {
                LogX.i(TAG, "dispose onFail msg error is null", true);
                return;
            }

            int errorCode = requestError.getErrorCode();
            // Only the default branch builds a dialog. Code 4098 shows a toast and blocks
            // creation, while 4099 and 70002016 clear isGotoAccountCenterAfterRelogin and pass the
            // bundle to onSTcheckFailed.
            AlertDialog.Builder builder = null;
            if (4098 == errorCode) {
                DialogHelper2.showToastByResource(this, R.string.CS_network_connect_error);
                canCreateChild = false;
            } else if (4099 == errorCode
                    || 70002016 == errorCode) {
                msg.putBoolean("isGotoAccountCenterAfterRelogin", false);
                onSTcheckFailed(this, msg);
            } else {
                builder = AccountErrorHandler.buildErrorDialog(this, msg);
            }
            if (null != builder) {
                addManagedDialog(DialogHelper2.showDialogSafely(builder));
            }
        }
    }

    public final void onSTcheckFailed(Context activity, Bundle bundle) {
        LogX.i(TAG, "handle ST failed", true);
        dismissRequestProgressDialog();
        presenter.onRestoreState(bundle);
    }

    @Override
    public void setActivityGoneView() {
        GoneViewHelper.setGoneView(this);
    }

    public void startForResult(Intent intent, int requestcode) {
        startActivityForResult(intent, requestcode);
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Either request code with RESULT_OK reloads the list for the current account, e.g. after
        // the registration started from onClick finishes.
        if(((requestCode == REQUEST_CREATE_CHILD ) || (requestCode == MotionEventAdapter) ) && (resultCode == RESULT_OK)){
            presenter.onAction(getAccountName());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built on each click; it carries the transId from onCreate and marks the launch with the
     * FromChildrenMgr ordinal.
     */
    public final Bundle buildRegisterBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("startactivitywayvalue",
                HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal());
        bundle.putString("enterAgree", "1");
        bundle.putString("countryIsoCode", BaseUtil.getIsoCountryCode(this));
        bundle.putString("transID", transId);
        bundle.putString("requestTokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        return bundle;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.v(TAG, "create child account", true);
        // Both flags are checked, so after error 4098 or with no network only the toast is shown.
        if(canCreateChild && BaseUtil.networkIsAvaiable(this)){
            Bundle bundle = buildRegisterBundle();

            Intent intent = IntentFactory.getRegisterFirstAgreementIntent(this, BaseUtil.getGlobalSiteId(this), BaseUtil.getIsoCountryCode(this), bundle);
            startActivityForResult(intent, REQUEST_CREATE_CHILD);
        } else {
            DialogHelper2.showToastByResource(this, R.string.CS_network_connect_error);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
