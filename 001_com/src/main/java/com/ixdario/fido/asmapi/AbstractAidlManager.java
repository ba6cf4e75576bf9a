/*
 * Base for AIDL entry points that checks the claimed caller package, then the request parameters,
 * and only then runs the subclass logic. The constructor captures the packages owned by the binder
 * calling UID. doAidl runs isValidRequest, which runs isCallerAllowed and then the subclass's
 * checkParams, and calls execute only when both pass. A failed package check calls
 * onInvalidPackage and a failed parameter check calls onInvalidParams; in either case doAidl
 * returns without further work.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;
import java.util.List;

/**
 * 服务层AIDLManager的抽象类
 * 统一校验调用方包名与参数合法性，校验通过后由子类执行具体逻辑
 */
public abstract class AbstractAidlManager {
    private static final String TAG = "AbstractAIDLManager";

    @Nullable
    public final Context context;
    @Nullable
    public final List<String> callingPackages;
    @Nullable
    public final String callingPackage;

    /**
     * Abstract aidl manager 构造方法
     *
     * @param context 上下文
     * @param callingPackage 调用packageName
     */
    public AbstractAidlManager(@Nullable Context context, @Nullable String callingPackage) {
        this.context = context;
        this.callingPackage = callingPackage;
        if (context == null) {
            this.callingPackages = null;
        } else {
            // Binder.getCallingUid reports the remote caller only while an incoming binder call is
            // being handled, so the object must be built on that call's thread for this list to
            // describe the caller.
            String[] callingPkgs = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            // A null array from the package manager leaves the list null, which isCallerAllowed
            // later rejects.
            this.callingPackages = callingPkgs != null ? Arrays.asList(callingPkgs) : null;
        }
    }

    /**
     * 校验请求后执行AIDL逻辑
     *
     * @throws RemoteException RemoteException
     */
    public void doAidl() throws RemoteException {
        LogX.i(TAG, "doAIDL", true);
        // Validation failures end here quietly; any reply to the caller is left to the onInvalid
        // hooks.
        if (!isValidRequest()) {
            LogX.i(TAG, "Params are illegal", true);
            return;
        }
        execute();
    }

    /**
     * 执行
     *
     * @throws RemoteException remote exception
     */
    public abstract void execute() throws RemoteException;

    public final boolean isCallerAllowed() {
        if (context == null) {
            LogX.e(TAG, "Invalid Context. ", true);
            return false;
        }
        if (callingPackage == null) {
            LogX.e(TAG, "Invalid calling package name. ", true);
            return false;
        }
        if (callingPackages == null) {
            LogX.e(TAG, "Invalid calling app list. ", true);
            return false;
        }

        // The claimed package must belong to the calling UID: a caller whose UID owns packages A
        // and B passes with either name but fails with any third name.
        if (!callingPackages.contains(callingPackage)) {
            LogX.e(TAG, "Calling package name has been forged: " + callingPackage +
                ". The calling app list: " + Arrays.toString(callingPackages.toArray()), true);
            return false;
        }
        return true;
    }

    public final boolean isValidRequest() throws RemoteException {
        // 检查客户端包名
        if (!isCallerAllowed()) {
            // The parameter check is skipped entirely when the package check fails.
            onInvalidPackage();
            return false;
        }
        // 检查参数合法性，由子类实现
        if (!checkParams()) {
            onInvalidParams();
            return false;
        }
        return true;
    }

    /**
     * 校验参数
     *
     * @return true 成功 false 失败
     * @throws RemoteException remote exception
     */
    public abstract boolean checkParams() throws RemoteException;

    /**
     * 调用方包名非法时的处理
     *
     * @throws RemoteException remote exception
     */
    public abstract void onInvalidPackage() throws RemoteException;

    /**
     * 参数非法时的处理
     *
     * @throws RemoteException remote exception
     */
    public abstract void onInvalidParams() throws RemoteException;
}
