package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.update.ui.UpdateBean;

import java.util.List;

/**
 * Base of the update wizards that BridgeActivity runs: reads the UpdateBean it was started with,
 * answers the caller with "intent.extra.RESULT" (0 updated, 8 not started, 13 cancelled by the
 * user), and can hand on to the wizard of the bean's next update type.
 */
public abstract class UpdateWizard implements BridgeActivityDelegate {
    private static final String TAG = "UpdateWizard";

    /**
     * The wizard of the next update type, while it runs (delegating).
     */
    public BridgeActivityDelegate nextWizard;

    public UpdateBean bean;

    public boolean delegating;

    public int updateType;

    public String packageName;

    private Activity activity;

    public final Activity getActivity() {
        return activity;
    }

    @Override
    public void onBridgeActivityCreate(Activity activity) {
        this.activity = activity;
        try {
            bean = (UpdateBean) activity.getIntent().getSerializableExtra("intent.extra.update.info");
        } catch (RuntimeException e) {
            LogX.e(TAG, "bad update info " + e.getClass().getSimpleName(), true);
            bean = null;
        }
        if (bean != null) {
            packageName = bean.getClientPackageName();
        }
    }

    @Override
    public void onBridgeActivityDestroy() {
        if (delegating && nextWizard != null) {
            nextWizard.onBridgeActivityDestroy();
        }
        activity = null;
    }

    @Override
    public void onBridgeConfigurationChanged() {
        if (delegating && nextWizard != null) {
            nextWizard.onBridgeConfigurationChanged();
        }
    }

    /**
     * Ends the bridge screen with the result for the caller.
     */
    public final void finishWithResult(int result, int type) {
        LogX.i(TAG, "finish result:" + result + " type:" + type, true);
        Activity current = activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("intent.extra.RESULT", result);
        current.setResult(Activity.RESULT_OK, data);
        current.finish();
    }

    /**
     * True when the client app's installed version has reached the bean's version code.
     */
    public final boolean isUpdated() {
        if (activity == null || bean == null || packageName == null) {
            return false;
        }
        int installed = new PackageManagerHelper(activity).getPackageVersionCode(packageName);
        return installed >= bean.getClientVersionCode();
    }

    /**
     * Hands on to the wizard of the type after this one in the bean's type list. False when there
     * is none (or it can't be made); then, when finishIfNone is set, the screen ends with 8.
     */
    public final boolean tryNextType(boolean finishIfNone) {
        BridgeActivityDelegate next = null;
        List<Integer> types = bean == null ? null : bean.getTypeList();
        if (types != null && activity != null) {
            int index = types.indexOf(updateType);
            if (index >= 0 && index + 1 < types.size()) {
                String className = UpdateTypeResolver.getDelegate(types.get(index + 1));
                try {
                    next = className == null ? null
                        : (BridgeActivityDelegate) Class.forName(className).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    LogX.e(TAG, "next wizard " + e.getClass().getSimpleName(), true);
                }
            }
        }
        if (next == null) {
            if (finishIfNone) {
                finishWithResult(8, updateType);
            }
            return false;
        }
        nextWizard = next;
        delegating = true;
        next.onBridgeActivityCreate(activity);
        return true;
    }
}
