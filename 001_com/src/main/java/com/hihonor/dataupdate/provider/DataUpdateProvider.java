/*
 * Serves read-only cursors to callers through two URI paths under the authority built from the
 * host package name plus ".dataupdate.provider". onCreate loads a query implementation by
 * reflection and registers both paths. query dispatches on the matched code and builds a
 * MatrixCursor from the lists that implementation returns. The loaded callback is the shared
 * state: when it is missing, onCreate returns false and query returns null. Insert, update, delete
 * and getType do nothing.
 */
package com.hihonor.dataupdate.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.hihonor.dataupdate.param.ProviderPath;
import com.hihonor.dataupdate.utils.ReflectUtil;

import java.util.List;

/**
 * 数据更新 Provider 查询处理
 */
public final class DataUpdateProvider extends ContentProvider {
    private static final int MATCH_PARA_CODE = 1;

    /**
     * Match code returned for the resource path registered in onCreate.
     */
    private static final int MATH_RES_CODE = 2;

    private final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Set once in onCreate; query checks it before any dispatch.
     */
    private QueryUpdateParamInterface mCallback;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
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
        // Without a context the package name for the authority cannot be read, so the provider
        // reports failure before touching the matcher.
        if (getContext() == null) {
            return false;
        }
        mCallback = ReflectUtil.getQueryImpl();
        // When no implementation is found the paths are never registered, so every later URI falls
        // to NO_MATCH.
        if (mCallback == null) {
            return false;
        }
        // The authority is the app's own package name plus the suffix, so each embedding app gets
        // its own authority; for example, package a.b gives a.b.dataupdate.provider.
        mUriMatcher.addURI(getContext().getApplicationInfo().packageName + ".dataupdate.provider",
                ProviderPath.PARA_PROVIDER.path, MATCH_PARA_CODE);
        mUriMatcher.addURI(getContext().getApplicationInfo().packageName + ".dataupdate.provider",
                ProviderPath.RES_PROVIDER.path, MATH_RES_CODE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri == null) {
            return null;
        }
        if (mCallback == null) {
            return null;
        }
        Log.i("DataUpdateApi", "query uri =" + uri);
        // Unknown URIs yield NO_MATCH and reach the default branch, which returns null.
        int match = mUriMatcher.match(uri);
        switch (match) {
            case MATCH_PARA_CODE:
                return getParaCodeData();
            case MATH_RES_CODE:
                return getResCodeData();
            default:
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private MatrixCursor getParaCodeData() {
        // When the platform lacks the dynamic config lookup, the caller gets null rather than an
        // empty cursor.
        if (!isSupportCloudPara()) {
            return null;
        }
        MatrixCursor matrixCursor = new MatrixCursor(ProviderPath.PARA_PROVIDER.pathData);
        List<CfgParam> params = mCallback.getCfgParam(this.getContext());
        // An empty list still returns a cursor with the column names and no rows.
        if (params == null || params.isEmpty()) {
            return matrixCursor;
        }

        for (CfgParam param : params) {
            if (param == null) {
                continue;
            }
            // One entry can add up to two rows: first its app-defined part when the type is
            // non-empty, then its system part when the directory is non-empty. An entry with
            // neither adds nothing.
            String type = param.getSelfDefineConfig() == null ? null : param.getSelfDefineConfig().getType();
            if (type != null && !"".equals(type)) {
                matrixCursor.addRow(
                        new String[]{
                                param.getSelfDefineConfig().getType(),
                                param.getSelfDefineConfig().getSubType(),
                                param.getSelfDefineConfig().getCfgDir(),
                                param.getSelfDefineConfig().getVersion(),
                                param.getSelfDefineConfig().getCompatibleVersion(),
                                param.getSelfDefineConfig().getNeedRestart(),
                                param.getSelfDefineConfig().getInstallLocation(),
                        });
            }
            String cfgDir = param.getSystemConfig() == null ? null : param.getSystemConfig().getCfgDir();
            if (cfgDir != null && !"".equals(cfgDir)) {
                // System rows put empty strings in the type, subtype, version and
                // compatible-version columns, keeping the same width as app-defined rows.
                matrixCursor.addRow(
                        new String[]{
                                "",
                                "",
                                cfgDir,
                                "",
                                "",
                                param.getSystemConfig().getNeedRestart(),
                                param.getSystemConfig().getInstallLocation()
                        });
            }
        }
        return matrixCursor;
    }

    private MatrixCursor getResCodeData() {
        MatrixCursor cursor = new MatrixCursor(ProviderPath.RES_PROVIDER.pathData);

        List<ResParam> params = mCallback.getResParam(this.getContext());
        if (params == null || params.isEmpty()) {
            return cursor;
        }
        for (ResParam param : params) {
            if (param == null) {
                continue;
            }
            // Values follow the column order declared for the resource path; period and install
            // timeout are ints turned into text with String.valueOf.
            String[] values =
                    new String[]{
                            param.getType(),
                            param.getBranch(),
                            param.getPresetDir(),
                            param.getCurrentVersion(),
                            param.getApkPackageName(),
                            param.getApkVersionCode(),
                            String.valueOf(param.getPeriod()),
                            String.valueOf(param.getInstallTimeout()),
                            param.getCompatibleVersion(),
                            param.getTargetVersion(),
                            param.getUpdateAction()
                    };
            // A width mismatch is only logged; the row is still added afterwards.
            if (ProviderPath.RES_PROVIDER.pathData.length != values.length) {
                Log.e("DataUpdateApi", "value length not equal path data length");
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * 判断系统是否支持Para参数动态部分。
     *
     * @return true：系统支持动态，false系统不支持动态
     */
    private boolean isSupportCloudPara() {
        // Support is detected by looking up a platform class and one of its methods by name. Any
        // lookup failure means unsupported, and the method is only located, never invoked.
        try {
            Class<?> clz = Class.forName("com.hihonor.android.cust.HwCfgFilePolicy");
            clz.getMethod("getHighestPriorityVersionAndPath", String.class);
        } catch (ClassNotFoundException | NoClassDefFoundError | NoSuchMethodException | IllegalArgumentException e) {
            return false;
        }
        return true;
    }
}
