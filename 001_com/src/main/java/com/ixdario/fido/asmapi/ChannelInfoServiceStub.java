/*
 * Serves another app's binder calls to read or store ad channel info, keyed by the calling app.
 * Each method first resolves the caller's package from the binder UID. Reads go to a new
 * ChannelInfoManager per call. setChannelInfo validates its inputs, checks the caller with
 * IpCountryUtil and Util.isSystemApp, stores two values under keys derived from the target
 * package, and reports an analytics event. setContext must be called before any call, because with
 * a null context the caller resolves to "".
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.Util;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

public class ChannelInfoServiceStub extends IPPSChannelInfoService.Stub {
    private static final String TAG = "HnPPSChannelInfoServiceStub";

    public Context context;

    /**
     * If several packages share the calling UID, no single package can be picked, so the calling
     * PID's process name is used instead. If the UID has no packages, the result is "". The Binder
     * calling identity only holds while a binder call is being handled.
     */
    public final String getCallingPackageName() {
        if (context == null) {
            return "";
        }
        String callingPackageName = "";
        PackageManager pm = context.getPackageManager();
        String[] pkgNames = pm.getPackagesForUid(Binder.getCallingUid());

        if (pkgNames != null) {
            if (pkgNames.length == 1) {
                callingPackageName = pkgNames[0];
            } else {
                callingPackageName = ProcessUtil.getProcessNameByPid(context, Binder.getCallingPid());
            }
        }
        return callingPackageName;
    }

    /**
     * Returns this so creation and setContext can be chained.
     */
    public ChannelInfoServiceStub setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public String getChannelInfo(int dataType) throws RemoteException {
        String callPackage = getCallingPackageName();
        LogX.i(TAG, "getChannelInfo callPackage = " + callPackage, true);
        return  new ChannelInfoManager().getChannelInfo(context, callPackage, dataType);
    }

    @Override
    public String getChannelInfoByPkgName(String cpPkgName) throws RemoteException {
        String callPackage = getCallingPackageName();
        LogX.i(TAG, "getChannelInfoByPkgName callPackage = " + callPackage, true);
        return new ChannelInfoManager().getChannelInfoByPkgName(context, callPackage, cpPkgName);
    }

    /***
     * 上报广告渠道信息
     * @param packageName CP包名
     * @param channelInfo 广告渠道渠道串
     */
    public final void reportChannelInfo(String packageName, String channelInfo) {
        // The event carries the target package, the raw channel string and the current time in
        // milliseconds.
        Map<String, String> map = new HashMap<String, String>();
        map.put("packageName", packageName);
        map.put("ppsChannelInfo", channelInfo);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        HiAnalyticsUtil.getInstance().onEventReport("881802010016","",
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), packageName), true, map);
    }

    /**
     * Return codes follow the order of the checks: 1 for empty channelInfo, 8 for empty cpPkgName,
     * the tracking check's own code when it is not 200, 9 for a non-system caller, 7 when a save
     * fails, and 200 on success.
     */
    @Override
    public int setChannelInfo(String cpPkgName, String channelInfo, String params)
            throws RemoteException {

        String callingPackageName = getCallingPackageName();
        LogX.i(TAG, "setChannelInfo callPackage = " + callingPackageName, true);
        LogX.i(TAG, "setChannelInfo cpPkgName = " + cpPkgName, true);
        if (TextUtils.isEmpty(channelInfo)) {
            LogX.i(TAG, "String ppsChannelInfo is null", true);
            return 1;
        }
        if (TextUtils.isEmpty(cpPkgName)) {
            return 8;
        }
        // A null params is stored as an empty string, so the second save always gets a value.
        if (params == null) {
            params = "";
        }
        // Anything other than 200 is passed straight back to the caller as the result.
        int checkResult = IpCountryUtil.canSetAdConversionParameterTracking(
                callingPackageName);
        if (200 != checkResult) {
            LogX.i(TAG, "setChannelInfo canSetAdConversionParameterTracking false", true);
            return checkResult;
        }
        if (!Util.isSystemApp(context,callingPackageName)) {
            LogX.i(TAG, "setChannelInfo callingPackageName is not systemApp", true);
            return 9;
        }

        // Keys are the target package plus a suffix: "1" for the channel info and "2" for params.
        // For example, "com.a" becomes "com.a1" and "com.a2".
        if (!Util.saveAdParamsTracking(context, cpPkgName + "1", channelInfo)) {
            return 7;
        }
        // The report goes out before params are saved, so a 7 from the second save comes after the
        // channel info is already stored and reported.
        reportChannelInfo(cpPkgName, channelInfo);
        if (!Util.saveAdParamsTracking(context, cpPkgName + "2", params)) {
            return 7;
        }
        return 200;

    }
}
