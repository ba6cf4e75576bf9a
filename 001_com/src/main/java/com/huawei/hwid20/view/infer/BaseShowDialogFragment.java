/*
 * Dialog fragment base whose show and dismiss both use the state-loss variants, so they do not
 * throw after the host's state is saved. It also gathers the parameters for an analytics event.
 * showAllowStateLoss sets the platform's private shown and dismissed flags by reflection, then
 * adds itself in a transaction committed with state loss allowed. startReport fills in a
 * transaction ID and calling package when they are empty, then sends an event tagged with the
 * concrete class name.
 */
package com.huawei.hwid20.view.infer;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class BaseShowDialogFragment extends DialogFragment {
    private static final String TAG = "BaseShowDialogFragment";

    /**
     * An empty value makes initReportParam create a new ID, which is then kept for later reports.
     */
    protected String mTransID = "";

    /**
     * Used as the calling package for reports when mCallingPackageName is empty.
     */
    protected String mRequestTokenType = "";

    protected String mCallingPackageName = "";

    private String mName = "BaseShowDialogFragment";

    @Override
    public void show(FragmentManager fragmentManager, final String tag) {
        showAllowStateLoss(fragmentManager, tag);
    }

    public void showAllowStateLoss(FragmentManager fragmentManager, final String tag) {
        try {
            // super.show is not called, so the flags it would set are written directly: mDismissed
            // false and mShownByMe true. Each field has its own try, so a failure on one still
            // attempts the other. Failures are only logged, and the transaction is committed
            // either way.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
                        mDismissedField.setAccessible(true);
                        mDismissedField.set(BaseShowDialogFragment.this, false);
                    } catch (RuntimeException e) {
                        LogX.e(TAG, mName + " RuntimeException: " + e.getClass().getSimpleName(), true);
                    } catch (Exception ex) {
                        LogX.i(TAG, "error = " + ex.getClass().getSimpleName(), true);
                    }
                    try {
                        Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
                        mShownByMeField.setAccessible(true);
                        mShownByMeField.set(BaseShowDialogFragment.this, true);
                    } catch (RuntimeException e) {
                        LogX.e(TAG, "RuntimeException: " + e.getClass().getSimpleName(), true);
                    } catch (Exception ex) {
                        LogX.i(TAG, "error = " + ex.getClass().getSimpleName(), true);
                    }
                    return new Object();
                }
            });
        } catch (Exception ex) {
            LogX.e(TAG, "Exception: " + ex.getClass().getSimpleName(), true);
        }

        // The fragment is added by tag with no container view, so it appears only as a dialog.
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        mFragmentTransaction.add(this, tag);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Start statistics report.
     *
     * @param blockName Report type.
     */
    public void startReport(String blockName) {
        LogX.i(TAG, "startReport, type=" + blockName, true);
        initReportParam();
        HiAnalyticsUtil.getInstance().onEventReport(blockName, mTransID, AnaHelper.getScenceDes(DataAnalyseUtil
                .isFromOOBE(), mCallingPackageName), true, new String[] {getClass().getSimpleName()});
    }

    private void initReportParam() {
        // Say mTransID and mCallingPackageName are empty and mRequestTokenType holds a token type:
        // the report gets a fresh ID and uses the token type as the package. If all three are
        // empty, the package falls back to HWID_APPID.
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext());
        }

        if (TextUtils.isEmpty(mCallingPackageName)) {
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                mCallingPackageName = mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                mCallingPackageName = HwAccountConstants.HWID_APPID;
            }
        }
    }
}
