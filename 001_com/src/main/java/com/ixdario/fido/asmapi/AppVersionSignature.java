/*
 * Produces one key object per package from the app's version code and keeps it in a static
 * concurrent map keyed by package name. getSignature looks in the map first and otherwise calls
 * createSignature, which reads the package info through getPackageInfo3 and turns it into text
 * with getVersionString. When the package info cannot be resolved, the text is a fresh random
 * UUID, so that key matches no other key.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 基于应用程序版本号生成签名，并按包名缓存。无法获取版本号时使用随机值。
 */
public final class AppVersionSignature {
    public static final ConcurrentMap<String, Charsets2> sNoName = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getPackageInfo3(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    @NonNull
    public static String getVersionString(@Nullable PackageInfo packageInfo) {
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    @NonNull
    public static Charsets2 getSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        Charsets2 result = sNoName.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // putIfAbsent keeps whichever key was stored first when two threads miss the map at
            // once; the thread that loses returns the stored key, so every caller for a package
            // gets the same object.
            Charsets2 alreadyPut = sNoName.putIfAbsent(packageName, result);
            if (alreadyPut != null) {
                return alreadyPut;
            }
        }
        return result;
    }

    @NonNull
    public static Charsets2 createSignature(@NonNull Context context) {
        PackageInfo info = getPackageInfo3(context);
        String versionCode = getVersionString(info);
        return new ObjectKey(versionCode);
    }
}
