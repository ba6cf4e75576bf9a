/*
 * Exposes this repository to other processes through ContentProvider.call. A request for
 * fetchCoreRepository gets back a Bundle holding the CoreRepositoryProxy instance under the key
 * proxy. Any other method is logged as an error and gets an empty Bundle. The data methods are
 * no-ops that return 0 or null, so the provider works only as an endpoint that passes out this
 * handle.
 */
package com.hihonor.id.core.data.repository;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.CoreRepositoryProxy;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Objects;

/**
 * IPC-Provider,获取本仓库IPC远程操作句柄.
 *
 */
@NBSInstrumented
public class CoreRepositoryProvider extends ContentProvider {
    /**
     * Must equal the method name the caller passes to call; Objects.equals is used, so a null name
     * simply does not match.
     */
    private static final String METHODNAME = "fetchCoreRepository";

    private static final String TAG = "CoreRepositoryProvider";

    /**
     * method call in async process, do not operate ui related things
     *
     * @param methodName 接口名称
     * @param arg 外部传入参数，比如accountType
     * @param extras 额外携带的信息
     * @return 本仓库的句柄。
     */
    @Override
    @NonNull
    public Bundle call(@NonNull String methodName, @Nullable String arg,
                       @Nullable Bundle extras) {
        // Every return path calls sufRunMethod after this preRunMethod, which keeps the
        // instrumentation calls paired.
        NBSRunnableInstrumentation.preRunMethod(this);
        Bundle bundle = new Bundle();
        if (Objects.equals(methodName, METHODNAME)) {
            bundle.putBinder("proxy", CoreRepositoryProxy.getInstance());
            NBSRunnableInstrumentation.sufRunMethod(this);
            return bundle;
        }
        LogX.e(TAG, "Unsupported method. ", true);
        NBSRunnableInstrumentation.sufRunMethod(this);
        // Callers get an empty Bundle rather than null, so they must check for the proxy key
        // themselves.
        return bundle;
    }

    @Override
    public int delete(Uri uri, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; this provider has no state to set up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
