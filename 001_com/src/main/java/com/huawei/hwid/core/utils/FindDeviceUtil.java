/*
 * Turns a device-finder service on and off and reads its current state. queryStatus reads the
 * first column of the first row from the finder's content provider. open and close send their
 * action intent to the finder package only when the state read differs from the one requested.
 * Every public method synchronizes on the class, so one caller's check and start request do not
 * interleave with another call of these methods in the same process.
 */
package com.huawei.hwid.core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * 查找设备的工具类
 * 
 */
public class FindDeviceUtil
{
    public static final String TAG = "FindDeviceUtil";

    /**
     * 开关打开
     */
    public static final int OPEN_STATUS = 1;

    /**
     * 开关关闭
     */
    public static final int CLOSE_STATUS = 0;

    /**
     * Find device server app package name
     */
    public static final String PACKAGE_NAME_FIND_DEVICE = "com.hihonor.findmydevice";

    /**
     *打开服务
     */
    public static synchronized void open(Context ctx)
    {
        // Any value other than OPEN_STATUS starts the service, including the CLOSE_STATUS reported
        // when the query fails.
        if (OPEN_STATUS != queryStatus(ctx))
        {
            Intent intent = new Intent("com.hihonor.android.remotecontrol.action.OPEN_PHONE_FINDER");
            intent.setPackage(PACKAGE_NAME_FIND_DEVICE);
            ctx.startService(intent);
            LogX.i(TAG, "openFindDeviceService:", true);
        }
    }

    /**
     *关闭服务
     */
    public static synchronized void close(Context ctx)
    {
        // Only an exact CLOSE_STATUS skips the request; because failed queries also report
        // CLOSE_STATUS, close sends nothing when the provider cannot be read.
        if (CLOSE_STATUS != queryStatus(ctx))
        {
            Intent intent = new Intent("com.hihonor.android.remotecontrol.action.CLOSE_PHONE_FINDER");
            intent.setPackage(PACKAGE_NAME_FIND_DEVICE);
            ctx.startService(intent);
            LogX.i(TAG, "closeFindDeviceService:", true);
        }
    }

    /**
     * 获取查找设备服务开关当前状态
     */
    public synchronized static int queryStatus(Context ctx)
    {
        int status = CLOSE_STATUS;
        Cursor cursor = null;
        String uriStr = "content://com.hihonor.android.findmydevice.provider/query_phone_finder_status";
        ContentResolver resolver = ctx.getContentResolver();
        Uri uri = Uri.parse(uriStr);
        try
        {
            // API 26 and later use the query overload that takes a Bundle; older releases use the
            // five-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                cursor = resolver.query(uri, null, null, null);
            }
            else
            {
                cursor = resolver.query(uri, null, null, null, null);
            }

            // Only the first row is read; a null or empty cursor leaves CLOSE_STATUS.
            if (null != cursor && cursor.moveToNext())
            {
                status = cursor.getInt(0);
                LogX.i(TAG, "queryFindDeviceServiceStatus:", true);
            }
        }
        catch (Exception e)
        {
            // Errors are logged and swallowed, so callers get CLOSE_STATUS rather than an
            // exception.
            LogX.i(TAG, "getFindDeviceStatus:" + e.getMessage(), true);
        }
        finally
        {
            if (null != cursor)
            {
                cursor.close();
            }
        }
        return status;
    }

    /**
     * 判断查找设备服务开关当前状态为关闭状态
     */
    public synchronized static boolean isClosed(Context ctx) {
        return queryStatus(ctx) == CLOSE_STATUS;
    }
}
