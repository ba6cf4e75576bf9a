package com.hihonor.mms.datacollector.riskdatacollect;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;

/**
 * 对外提供防控数据
 */
public class RiskDataProvider extends ContentProvider {
    private static final String TAG = "RiskDataProvider";

    private static final UriMatcher MATCHER;

    static {
        HostLogUtil.logInfo(CollectData.moduleTag, TAG, "Enter static", true);
        MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 is the only match. Any other uri still gets a cursor, just an empty one.
        MATCHER.addURI("com.hihonor.mms.datacollector.riskdatacollect", "risk_data", 1);
        HostLogUtil.logInfo(CollectData.moduleTag, TAG, "Out static", true);
    }

    /**
     * contentProvider开始时初始化
     *
     * @return 初始化完成标志
     */
    @Override
    public boolean onCreate() {
        RiskControlDataCollectUtil.collectDataSpSave(getContext());
        return false;
    }

    /**
     * 应用数据调用查询接口，获取返回值
     *
     * @param uri uri值
     * @param projection 查询字段
     * @param selection 查询条件
     * @param selectionArgs 查询条件的值
     * @param sortOrder 排序字段
     * @return 返回的游标
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null without a context or projection. Otherwise it returns a cursor with the
        // projection's columns, holding one row only for risk_data.
        Context context = getContext();
        if (context == null || projection == null) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "RiskDataProvider uri or projection null", true);
            return null;
        }
        HostLogUtil.logInfo(CollectData.moduleTag, TAG, "uri : " + uri, true);
        int code = MATCHER.match(uri);
        MatrixCursor cursor = new MatrixCursor(projection);
        if (code == 1) {
            // The row has one value, so the projection must name exactly one column.
            // MatrixCursor.addRow throws when the counts differ.
            cursor.addRow(new String[] {
                RiskControlDataCollectUtil.riskControlRealTimeReportData(context)
            });
        }
        return cursor;
    }

    /**
     * 添加
     *
     * @param uri uri值
     * @param values 需要添加的值
     * @return 添加完成后返回的uri
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This provider is read-only. Inserts return null, and delete and update report 0 rows.
        return null;
    }

    /**
     * 删除
     *
     * @param uri uri值
     * @param selection 查询条件
     * @param selectionArgs 查询条件的值
     * @return 已删除的行数
     */
    @Override
    public int delete(Uri uri,String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * 更新
     *
     * @param uri uri值
     * @param values 需要添加的值
     * @param selection 查询条件
     * @param selectionArgs 查询条件的值
     * @return 已更新的行数
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * 返回uri对应的类型
     *
     * @param uri uri值
     * @return uri的类型
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
