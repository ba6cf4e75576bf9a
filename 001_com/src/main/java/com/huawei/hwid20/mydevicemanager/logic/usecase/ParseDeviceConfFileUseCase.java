/*
 * Copies the device configuration SQLite file into the app's database path and reads its two
 * tables into lists. The source is the downloaded copy in the files directory when present, and
 * the bundled asset otherwise. A timer started at the beginning reports an error if it fires.
 * Every completion path cancels the timer and reports through the use case callback. On success
 * the callback gets a bundle with the category list and the terminal-type list under the keys
 * GetDeviceConfUseCase reads.
 */
package com.huawei.hwid20.mydevicemanager.logic.usecase;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceCategoryInfo;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceTerminalTypeInfo;
import com.huawei.hwid20.util.HwidTimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ParseDeviceConfFileUseCase extends UseCase<UseCase.RequestValues> {

    private static final String TAG = "ParseDeviceConfFileUseCase";

    /**
     * Opened only after the copy completes, and closed at the end of a query or after a query
     * failure.
     */
    private SQLiteDatabase mSQLiteDatabase;

    private ArrayList<DeviceCategoryInfo> mDeviceCategoryInfoList
            = new ArrayList<DeviceCategoryInfo>();

    private ArrayList<DeviceTerminalTypeInfo> mDeviceTerminalTypeInfoList
            = new ArrayList<DeviceTerminalTypeInfo>();

    /**
     * Created with 5000 and an empty bundle; its callback reports an error. Each completion path
     * below cancels it after reporting.
     */
    private HwidTimer mHwidTimer = new HwidTimer(5000, new Bundle(),
            new HwidTimer.TimeoutCallBack() {
                @Override
                public void onTimeoutCallBack(Bundle logBundle) {
                    LogX.i(TAG, "onTimeoutCallBack.", true);
                    getUseCaseCallback().onError(new Bundle());
                }
            });

    @Override
    public void executeUseCase(RequestValues requestValues) {

        // Started before any file work, so the copy and the queries are both covered by it.
        mHwidTimer.start();

        // The database path is where the copy is written and opened; the files-directory path is
        // only the source of a downloaded copy.
        String databasePath = mContext.getDatabasePath("my_device.db").getPath();

        String path = mContext.getFilesDir().getAbsolutePath() + "/" + "my_device.db";

        InputStream inputStream = null;
        FileOutputStream fileOutputStream;
        File file = new File(path);

        try {
            // The existing database is deleted first, so the copy replaces the previous file
            // instead of mixing with it.
            mContext.deleteDatabase("my_device.db");
            //打开数据库路径的输出流
            fileOutputStream = new FileOutputStream(databasePath);
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "DATABASE_PATH not found. " + e.getClass().getSimpleName(), true);
            getUseCaseCallback().onError(new Bundle());
            mHwidTimer.cancel();
            return;
        }

        // A downloaded file takes priority; the asset is the fallback, for example before the
        // first successful download.
        if (!file.exists()) {
            inputStream = getDataFromAssets();
        } else {
            inputStream = getDataFromDataFile();
        }
        if (null == inputStream) {
            LogX.e(TAG, "inputStream is null. ", true);
            // The output stream was already opened, so it is closed here because no copy will run.
            closeOutStream(fileOutputStream);
            getUseCaseCallback().onError(new Bundle());
            mHwidTimer.cancel();
            return;
        }

        // saveData2DataBasePath closes both streams itself, whatever the outcome.
        boolean isSuccess = saveData2DataBasePath(fileOutputStream, inputStream);
        if (!isSuccess) {
            getUseCaseCallback().onError(new Bundle());
            mHwidTimer.cancel();
            return;
        }

        mSQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        try {
            // On success the query method reports the callback and cancels the timer itself; this
            // catch handles only failures thrown while reading.
            queryDateFromDateBase();
        } catch (Exception e) {
            LogX.e(TAG, "queryDateFromDateBase failed. " + e.getClass().getSimpleName(), true);
            if (mSQLiteDatabase.isOpen()) {
                mSQLiteDatabase.close();
            }
            getUseCaseCallback().onError(new Bundle());
            mHwidTimer.cancel();
        }

    }

    /**
     * Reads every row of category_list, then terminal_type_list, into fresh lists, closes the
     * database and reports them in the result bundle.
     */
    private void queryDateFromDateBase() {

        LogX.i(TAG, "queryDateFromDateBase.", true);

        if (null == mSQLiteDatabase) {
            LogX.e(TAG, "mSQLiteDatabase is null.", true);
            getUseCaseCallback().onError(new Bundle());
            mHwidTimer.cancel();
            return;
        }

        // Recreated on each run so repeated executions do not add to earlier results.
        mDeviceCategoryInfoList = new ArrayList<DeviceCategoryInfo>();
        // An empty column array selects all columns, and the empty selection adds no WHERE clause,
        // so every row is returned.
        Cursor cursor = mSQLiteDatabase.query("category_list",
                new String[] {}, "", new String[] {}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String deviceTypeId = cursor
                        .getString(cursor.getColumnIndex("device_type_id"));
                String category = cursor
                        .getString(cursor.getColumnIndex("category"));
                String categoryName = cursor
                        .getString(cursor.getColumnIndex("category_name"));
                String subCategory = cursor.getString(
                        cursor.getColumnIndex("sub_category"));
                String subCategoryName = cursor.getString(
                        cursor.getColumnIndex("sub_category_name"));
                // Defaults for database files that lack these columns: shown in WiseDevice, and
                // the "-1" EMUI id that GetDeviceConfUseCase skips when mapping.
                int wiseDeviceDisplay = 1;
                String emuiCategoryId = "-1";
                // getColumnIndex returns -1 for a missing column, so the optional columns are read
                // only when present.
                if (cursor.getColumnIndex("wisedevice_display") >= 0) {
                    wiseDeviceDisplay = cursor.getInt(
                            cursor.getColumnIndex("wisedevice_display"));
                } else {
                    LogX.w(TAG, "not support wisedevice conf.", true);
                }

                if (cursor.getColumnIndex("emui_category_id") >= 0) {
                    emuiCategoryId = cursor.getString(
                            cursor.getColumnIndex("emui_category_id"));
                } else {
                    LogX.w(TAG, "not support emui category id.", true);
                }

                DeviceCategoryInfo deviceCategoryInfo = new DeviceCategoryInfo();
                deviceCategoryInfo.setDeviceTypeId(deviceTypeId);
                deviceCategoryInfo.setCategory(category);
                deviceCategoryInfo.setCategoryName(categoryName);
                deviceCategoryInfo.setSubCategory(subCategory);
                deviceCategoryInfo.setSubCategoryName(subCategoryName);
                deviceCategoryInfo.setWiseDeviceDisplay(wiseDeviceDisplay);
                deviceCategoryInfo.setEmuiCategoryId(emuiCategoryId);
                mDeviceCategoryInfoList.add(deviceCategoryInfo);
                LogX.i(TAG, "deviceCategoryInfo:" + deviceCategoryInfo.toString(), false);
            }
        } finally {
            cursor.close();
        }

        mDeviceTerminalTypeInfoList = new ArrayList<DeviceTerminalTypeInfo>();
        cursor = mSQLiteDatabase.query("terminal_type_list",
                new String[] {}, "", new String[] {}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                DeviceTerminalTypeInfo terminalTypeInfo = new DeviceTerminalTypeInfo();
                String terminalType = cursor
                        .getString(cursor.getColumnIndex("terminal_type"));
                String deviceTypeId = cursor
                        .getString(cursor.getColumnIndex("device_type_id"));
                terminalTypeInfo.setDevcieTypeId(deviceTypeId);
                terminalTypeInfo.setTerminalType(terminalType);
                mDeviceTerminalTypeInfoList.add(terminalTypeInfo);
            }
        } finally {
            cursor.close();
        }

        // Closed before reporting, so the database is no longer in use when the callback runs.
        mSQLiteDatabase.close();
        Bundle resultBundle = new Bundle();
        resultBundle.putParcelableArrayList("myDeviceConfCategoryList", mDeviceCategoryInfoList);
        resultBundle
                .putParcelableArrayList("myDeviceConfTerminalTypeList", mDeviceTerminalTypeInfoList);
        getUseCaseCallback().onSuccess(resultBundle);
        mHwidTimer.cancel();
        LogX.i(TAG, "queryDateFromDateBase.", true);
    }

    /**
     * Copies the input to the output in 1024-byte chunks until read returns -1, then returns true.
     * An IOException returns false. The finally block closes both streams on either path.
     */
    private boolean saveData2DataBasePath(FileOutputStream fos, InputStream is) {

        try {
            //转入数据库路径
            byte[] buffer = new byte[1024];
            int length;
            while (true) {
                length = is.read(buffer);
                if (length == -1) {
                    return true;
                }
                fos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            LogX.e(TAG, "save to database path failed. " + e.getClass().getSimpleName(), true);
            return false;
        } finally {
            closeInputStream(is);
            closeOutStream(fos);
        }

    }

    /**
     * Close failures are only logged, so callers go on as if closing succeeded.
     */
    private void closeInputStream(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            LogX.e(TAG, "inputStream close failed. " + e.getClass().getSimpleName(), true);
        }

    }

    /**
     * Same rule as closeInputStream: a failure to close is logged and not reported.
     */
    private void closeOutStream(FileOutputStream fileOutputStream) {
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            LogX.e(TAG, "fileOutputStream close failed. " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Returns null when the bundled asset cannot be opened; executeUseCase turns that into an
     * error.
     */
    private InputStream getDataFromAssets() {

        LogX.i(TAG, "getDataFromAssets.", true);

        try {
            AssetManager manager = mContext.getResources().getAssets();
            return manager.open("my_device.db");
        } catch (IOException e) {
            LogX.e(TAG, "read local device db file failed. " + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    /**
     * Builds the same files-directory path that executeUseCase checked, and returns null if
     * opening fails, for example when the file was removed after that check.
     */
    private InputStream getDataFromDataFile() {

        LogX.i(TAG, "getDataFromDataFile.", true);

        String path = mContext.getFilesDir().getAbsolutePath() + "/" + "my_device.db";

        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "read data device db file failed. " + e.getClass().getSimpleName(), true);
            return null;
        }
    }

}
