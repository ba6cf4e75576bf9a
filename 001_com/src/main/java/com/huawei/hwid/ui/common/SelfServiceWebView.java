/*
 * Web view that empties the text-selection action menu when the flow comes from OOBE, either as
 * reported by DataAnalyseUtil or when the SDK-set status is 1. Both startActionMode overloads pass
 * through resolveActionMode, which still returns the mode.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;

import com.huawei.hwid.common.util.DataAnalyseUtil;

import d.c.n.a.a.g.BaseWebView;

public class SelfServiceWebView extends BaseWebView {
    /**
     * Stays -1 until setOOBEStatus is called. Only the value 1 counts as coming from OOBE.
     */
    public int mOOBEStatusFromSDK = -1;

    public SelfServiceWebView(Context context) {
        super(context);
    }

    public SelfServiceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode mode = super.startActionMode(callback);
        return resolveActionMode(mode);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode mode = super.startActionMode(callback, type);
        return resolveActionMode(mode);
    }

    private ActionMode resolveActionMode(ActionMode mode) {
        if (mode != null) {
            Menu menu = mode.getMenu();
            boolean fromSetupWizard = DataAnalyseUtil.isFromOOBE() || (mOOBEStatusFromSDK == 1);
            if (menu != null && fromSetupWizard) {
                menu.clear();
            }
        }
        return mode;
    }

    public void setOOBEStatus(int status) {
        this.mOOBEStatusFromSDK = status;
    }
}
