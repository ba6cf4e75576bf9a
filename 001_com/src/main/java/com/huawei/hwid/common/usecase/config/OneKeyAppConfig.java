/*
 * Holds the lists that decide whether one-key login is offered: allowed calling apps, blocked
 * calling apps, and per-operator entries with a timeout and a minimum app version code. The lists
 * start empty, are handed out as live mutable references for callers to fill, and are emptied
 * together by clear. Checks combine the current SIM operator name, the default data phone number
 * and the installed version code from BaseUtil with the matching operator entry.
 */
package com.huawei.hwid.common.usecase.config;

import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.usecase.model.SupportOperModel;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.OperatorUtil;
import com.huawei.hwid.common.util.PhoneUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

public class OneKeyAppConfig {
    public static final String TAG = "OneKeyAppConfig";
    public final List<String> oneKeyLoginAppList = new ArrayList();
    public final List<SupportOperModel> supportOperModelList = new ArrayList();
    public final List<String> onekeyLoginAppBlacklist = new ArrayList();

    private boolean isVersionCodeSupport(SupportOperModel supportOperModel) {
        // Inclusive: a current version code equal to the entry's minimum counts as supported, so
        // 300 against a minimum of 300 gives true.
        return BaseUtil.getCurHwIDVersionCode(ApplicationContext.getInstance().getContext()) >= supportOperModel.getSupportVersionCode();
    }

    public void clear() {
        this.oneKeyLoginAppList.clear();
        this.onekeyLoginAppBlacklist.clear();
        this.supportOperModelList.clear();
    }

    public List<String> getOneKeyLoginAppBlacklist() {
        return this.onekeyLoginAppBlacklist;
    }

    public List<String> getOneKeyLoginAppList() {
        return this.oneKeyLoginAppList;
    }

    public SupportOperModel getOperatorConfig() {
        String oper = OperatorUtil.getOperatorName();
        // Both an operator name and a default data phone number are required; if either is empty
        // there is no config, whatever the list holds, and otherwise the first entry with that
        // name is returned.
        if (TextUtils.isEmpty(oper)) {
            LogX.i(TAG, "getOperatorConfig phoneNumber is null", true);
            return null;
        } else if (TextUtils.isEmpty(PhoneUtil.getDefaultDataPhoneNumber())) {
            LogX.i(TAG, "getOperatorConfig phoneNumber is null", true);
            return null;
        } else {
            for (SupportOperModel supportOperModel : this.supportOperModelList) {
                if (supportOperModel != null && oper.equals(supportOperModel.getOperName())) {
                    return supportOperModel;
                }
            }
            return null;
        }
    }

    public List<SupportOperModel> getSupportOperModelList() {
        return this.supportOperModelList;
    }

    /**
     * Falls back to 1000 when operator is null or no entry matches; otherwise returns the first
     * matching entry's timeout unchanged.
     */
    public int getTimeOutByOperator(String operator) {
        if (operator == null) {
            return 1000;
        }
        for (SupportOperModel supportOperModel : this.supportOperModelList) {
            if (!(supportOperModel == null || !operator.equals(supportOperModel.getOperName()) || supportOperModel == null)) {
                return supportOperModel.getTimeOut();
            }
        }
        return 1000;
    }

    public boolean isCallAppSupportOneKey(String callAppPkgName) {
        // The blacklist wins over everything, including the "all" wildcard; a null or empty name
        // skips the blacklist and can pass only through "all".
        if (!TextUtils.isEmpty(callAppPkgName) && this.onekeyLoginAppBlacklist.contains(callAppPkgName)) {
            return false;
        }
        if (this.oneKeyLoginAppList.contains("all")) {
            return true;
        }
        if (!TextUtils.isEmpty(callAppPkgName) && this.oneKeyLoginAppList.contains(callAppPkgName)) {
            return true;
        }
        return false;
    }

    public boolean isCodeVerSupportByOperator(String operator) {
        if (operator == null) {
            return false;
        }
        for (SupportOperModel supportOperModel : this.supportOperModelList) {
            // Unlike getTimeOutByOperator, a name match whose minimum version is too high does not
            // end the search, so a later entry with the same name and a lower minimum can still
            // return true.
            if (!(supportOperModel == null || !operator.equals(supportOperModel.getOperName()) || supportOperModel == null || !isVersionCodeSupport(supportOperModel))) {
                return true;
            }
        }
        return false;
    }

    public boolean isOperatorSupportOneKey() {
        SupportOperModel supportOperModel = getOperatorConfig();
        if (supportOperModel == null) {
            LogX.i(TAG, "isOperatorSupportOneKey operatorConfig is null", true);
            return false;
        }
        return isVersionCodeSupport(supportOperModel);
    }
}
