/*
 * Static helpers asking the PackageManager whether any package in a list is installed, or whether
 * any activity can handle an intent.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class PackageUtils2 {
    /**
     * 是否安装多个应用<br/>
     * 有一个应用安装则返回true,单个应用异常不影响其他应用查询
     * @param packageNames 需要查询的多个包名列表
     * @return 是否安装
     */
    public static boolean isAnyPackageInstalled(@NonNull Context context,
                                           @NonNull List<String> packageNames) {
        // Despite the annotations, null arguments return false instead of throwing.
        if(context == null || packageNames == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled = false;
        // Queries every package without stopping at the first hit. Each missing package throws
        // NameNotFoundException, which is ignored. An empty list yields false.
        for(String packageName : packageNames){
            try {
                packageManager.getPackageInfo(packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return isInstalled;
    }

    /**
     * Check whether any activity can handle the intent.
     */
    public static boolean hasActivityForIntent(PackageManager paramPackageManager, Intent paramIntent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach.
        List<ResolveInfo> localList = paramPackageManager.queryIntentActivities(paramIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if ((localList != null) && (localList.size() > 0)) {
            return true;
        }
        return false;
    }
}
