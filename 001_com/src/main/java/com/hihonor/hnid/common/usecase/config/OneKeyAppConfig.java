/*
 * Holds one-key login settings: apps allowed to use it, a blacklist of apps, and per-operator
 * models with credentials, timeout and minimum app version. The getters return the live lists
 * themselves, so whoever loads the config fills them and clear() empties all three. Support checks
 * combine the current SIM operator name and SIM serial, the calling package and the installed app
 * version code.
 */
package com.hihonor.hnid.common.usecase.config;

import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.simchange.sim.Utils;
import com.hihonor.hnid.common.usecase.model.SupportOperModel;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.OperatorUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

public class OneKeyAppConfig {
    private static final String TAG = "OneKeyAppConfig";

    private final List<String> oneKeyLoginAppList = new ArrayList();

    private final List<SupportOperModel> supportOperModelList = new ArrayList();

    private final List<String> onekeyLoginAppBlacklist = new ArrayList();

    /**
     * Supported when the installed version code is at least the model's minimum; for example,
     * installed 60300 and minimum 60000 gives true.
     */
    private boolean isVersionCodeSupport(SupportOperModel model) {
        return BaseUtil.getCurHnIDVersionCode(ApplicationContext.getInstance().getContext()) >= model
                .getSupportVersionCode();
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

    /**
     * Returns null when there is no operator name or no SIM serial for the current slot. Otherwise
     * it looks for the model matching the operator name, which must also carry both an app id and
     * an app key.
     */
    public SupportOperModel getOperatorConfig() {
        String operatorName = OperatorUtil.getOperatorName();
        if (TextUtils.isEmpty(operatorName)) {
            LogX.i(TAG, "getOperatorConfig phoneNumber is null", true);
            return null;
        } else if (TextUtils.isEmpty(Utils.getSIMSerialNumber(ApplicationContext.getInstance().getContext(),
                PhoneUtil.getSimSlotIndex()))) {
            LogX.i(TAG, "getOperatorConfig sims is null", true);
            return null;
        } else {
            // Only the first model whose name matches is considered. If it lacks an app id or key,
            // null is returned even when a later model with the same name is complete.
            for (SupportOperModel model : this.supportOperModelList) {
                if (model != null && operatorName.equals(model.getOperName())) {
                    if (!TextUtils.isEmpty(model.getAppId()) && !TextUtils.isEmpty(model.getAppKey())) {
                        return model;
                    }
                    LogX.i(TAG, "getOperatorConfig appId or appKey is Empty!!!!", true);
                    return null;
                }
            }
            return null;
        }
    }

    public List<SupportOperModel> getSupportOperModelList() {
        return this.supportOperModelList;
    }

    /**
     * The first model with a matching name supplies the timeout. A null name or no match falls
     * back to 1000.
     */
    public int getTimeOutByOperator(String operateremail) {
        if (operateremail == null) {
            return 1000;
        }
        for (SupportOperModel model : this.supportOperModelList) {
            if (model != null && operateremail.equals(model.getOperName())) {
                return model.getTimeOut();
            }
        }
        return 1000;
    }

    /**
     * The blacklist is checked first, then the "all" wildcard, then an explicit entry. For
     * example, with blacklist [a] and list [all], "a" gives false, "b" gives true, and an empty
     * package gives true.
     */
    public boolean isCallAppSupportOneKey(String callingPackage) {
        if (!TextUtils.isEmpty(callingPackage) && this.onekeyLoginAppBlacklist.contains(callingPackage)) {
            return false;
        }
        if (this.oneKeyLoginAppList.contains("all")) {
            return true;
        }
        return !TextUtils.isEmpty(callingPackage) && this.oneKeyLoginAppList.contains(callingPackage);
    }

    /**
     * Unlike getTimeOutByOperator, every model with the matching name is tried, and true comes
     * from any one whose minimum version the installed app meets.
     */
    public boolean isCodeVerSupportByOperator(String operateremail) {
        if (operateremail == null) {
            return false;
        }
        for (SupportOperModel model : this.supportOperModelList) {
            if (model != null && operateremail.equals(model.getOperName()) && isVersionCodeSupport(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a complete config for the current SIM operator, and the installed version must meet
     * that model's minimum.
     */
    public boolean isOperatorSupportOneKey() {
        SupportOperModel operatorConfig = getOperatorConfig();
        if (operatorConfig == null) {
            LogX.i(TAG, "isOperatorSupportOneKey operatorConfig is null", true);
            return false;
        }
        return isVersionCodeSupport(operatorConfig);
    }
}
