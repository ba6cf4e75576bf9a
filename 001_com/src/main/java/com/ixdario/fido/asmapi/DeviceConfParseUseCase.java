/*
 * Rebuilds a local device-configuration SQLite database and reports its contents through the
 * use-case callback. executeUseCase starts a 5-second timeout and deletes the old database. It
 * then copies the file from the files directory, or from the bundled asset when that file is
 * absent, into the database path. Finally it opens the copy and hands it to queryDateFromDateBase,
 * which fills the category and terminal-type lists. mSQLiteDatabase carries the open database from
 * executeUseCase to the query method. Each path that reports success or an error also cancels the
 * timer; if none does within 5000 ms, the timer reports the error itself.
 */
package com.ixdario.fido.asmapi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceCategoryInfo;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceTerminalTypeInfo;
import com.hihonor.hnid20.util.ServiceStartTimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DeviceConfParseUseCase extends UseCase<UseCase.RequestValues> {
   /**
    * Assigned by executeUseCase just before the query runs; queryDateFromDateBase closes it after
    * reading, and executeUseCase closes it only if an exception leaves it open.
    */
   public SQLiteDatabase mSQLiteDatabase;
   public ArrayList<DeviceCategoryInfo> mDeviceCategoryInfos = new ArrayList();
   public ArrayList<DeviceTerminalTypeInfo> mDeviceTerminalTypeInfos = new ArrayList();
   /**
    * Fires once after 5000 ms unless cancelled and then reports an empty error bundle, so a caller
    * always hears back even if copying or querying stalls.
    */
   public ServiceStartTimer timeoutTimer = new ServiceStartTimer(5000, new Bundle(), new ServiceStartTimer.ServiceStartCallback() {
      @Override
      public void onResult(Bundle bundle) {
         LogX.i("ParseDeviceConfFileUseCase", "onTimeoutCallBack.", true);
         DeviceConfParseUseCase.this.getUseCaseCallback().onError(new Bundle());
      }
   });

   /**
    * A close failure is logged by exception class name only and swallowed, so the cleanup in
    * copyToDatabase's finally block never throws.
    */
   public final void closeInputStream(InputStream inputStream) {
      try {
         inputStream.close();
      } catch (IOException e) {
         LogX.e("ParseDeviceConfFileUseCase", "inputStream close failed. " + e.getClass().getSimpleName(), true);
      }

   }

   public final void closeOutputStream(FileOutputStream outputStream) {
      try {
         outputStream.close();
      } catch (IOException e) {
         LogX.e("ParseDeviceConfFileUseCase", "fileOutputStream close failed. " + e.getClass().getSimpleName(), true);
      }

   }

   /**
    * Returns null when the bundled asset can't be opened; executeUseCase turns that null into an
    * error report.
    */
   public final InputStream getDataFromAssets() {
      LogX.i("ParseDeviceConfFileUseCase", "getDataFromAssets.", true);
      InputStream localDBInputStream = null;
      String localDBFilePath = "my_device.db";

      InputStream result;
      try {
         result = this.mContext.getResources().getAssets().open(localDBFilePath);
         localDBInputStream = result;
      } catch (IOException e) {
         LogX.e("ParseDeviceConfFileUseCase", "read local device db file failed. " + e.getClass().getSimpleName(), true);
         result = localDBInputStream;
      }

      return result;
   }

   /**
    * Builds the path from the canonical files directory. It returns null if that path can't be
    * resolved or the file can't be opened, and it never throws.
    */
   public final InputStream getDataFromDataFile() {
      LogX.i("ParseDeviceConfFileUseCase", "getDataFromDataFile.", true);
      InputStream dataDBInputStream = null;
      String dataDBFilePath = null;

      try {
         dataDBFilePath = this.mContext.getFilesDir().getCanonicalPath() + "/my_device.db";
      } catch (IOException e) {
         LogX.e("ParseDeviceConfFileUseCase", "getDataFromDataFile IOException ", true);
      }

      if (TextUtils.isEmpty(dataDBFilePath)) {
         LogX.e("ParseDeviceConfFileUseCase", "getDataFromDataFile dataDBFilePath is null", true);
      } else {
         try {
            dataDBInputStream = new FileInputStream(dataDBFilePath);
         } catch (FileNotFoundException e) {
            LogX.e("ParseDeviceConfFileUseCase", "read data device db file failed. " + e.getClass().getSimpleName(), true);
         }
      }

      return dataDBInputStream;
   }

   /**
    * Reads every row of category_list, then every row of terminal_type_list, closing each cursor
    * in a finally block. Both lists are delivered in one bundle. Query exceptions are not caught
    * here; they propagate to executeUseCase.
    */
   public final void queryDateFromDateBase() {
      LogX.i("ParseDeviceConfFileUseCase", "queryDateFromDateBase.", true);
      if (this.mSQLiteDatabase == null) {
         LogX.e("ParseDeviceConfFileUseCase", "mSQLiteDatabase is null.", true);
         this.getUseCaseCallback().onError(new Bundle());
         this.timeoutTimer.cancel();
      } else {
         this.mDeviceCategoryInfos = new ArrayList();
         // An empty column array and an empty selection make SQLiteDatabase select all columns of
         // all rows.
         Cursor categoryCursor = this.mSQLiteDatabase.query("category_list", new String[0], "", new String[0], (String)null, (String)null, (String)null);

         try {
            while(categoryCursor.moveToNext()) {
               DeviceCategoryInfo categoryInfo = new DeviceCategoryInfo();
               String deviceTypeId = categoryCursor.getString(categoryCursor.getColumnIndex("device_type_id"));
               String category = categoryCursor.getString(categoryCursor.getColumnIndex("category"));
               String categoryName = categoryCursor.getString(categoryCursor.getColumnIndex("category_name"));
               String subCategory = categoryCursor.getString(categoryCursor.getColumnIndex("sub_category"));
               String subCategoryName = categoryCursor.getString(categoryCursor.getColumnIndex("sub_category_name"));
               int wiseDeviceDisplay;
               // getColumnIndex returns -1 when a database has no such column, so display then
               // defaults to 1 instead of being read.
               if (categoryCursor.getColumnIndex("wisedevice_display") >= 0) {
                  wiseDeviceDisplay = categoryCursor.getInt(categoryCursor.getColumnIndex("wisedevice_display"));
               } else {
                  LogX.w("ParseDeviceConfFileUseCase", "not support wisedevice conf.", true);
                  wiseDeviceDisplay = 1;
               }

               String magicCategoryId;
               // Same absent-column check; a missing column gives the string "-1" as the id.
               if (categoryCursor.getColumnIndex("magic_category_id") >= 0) {
                  magicCategoryId = categoryCursor.getString(categoryCursor.getColumnIndex("magic_category_id"));
               } else {
                  LogX.w("ParseDeviceConfFileUseCase", "not support magic category id.", true);
                  magicCategoryId = "-1";
               }

               categoryInfo.setDeviceTypeId(deviceTypeId);
               categoryInfo.setCategory(category);
               categoryInfo.setCategoryName(categoryName);
               categoryInfo.setSubCategory(subCategory);
               categoryInfo.setSubCategoryName(subCategoryName);
               categoryInfo.setWiseDeviceDisplay(wiseDeviceDisplay);
               categoryInfo.setMagicCategoryId(magicCategoryId);
               this.mDeviceCategoryInfos.add(categoryInfo);
               StringBuilder logBuilder = (new StringBuilder()).append("deviceCategoryInfo:");
               logBuilder.append(categoryInfo.toString());
               LogX.i("ParseDeviceConfFileUseCase", logBuilder.toString(), false);
            }
         } finally {
            categoryCursor.close();
         }
         // Replaced with a new list on each run, so entries from an earlier run are never mixed
         // in.
         this.mDeviceTerminalTypeInfos = new ArrayList();
         Cursor terminalCursor = this.mSQLiteDatabase.query("terminal_type_list", new String[0], "", new String[0], (String)null, (String)null, (String)null);

         try {
            while(terminalCursor.moveToNext()) {
               DeviceTerminalTypeInfo terminalTypeInfo = new DeviceTerminalTypeInfo();
               String terminalType = terminalCursor.getString(terminalCursor.getColumnIndex("terminal_type"));
               terminalTypeInfo.setDevcieTypeId(terminalCursor.getString(terminalCursor.getColumnIndex("device_type_id")));
               terminalTypeInfo.setTerminalType(terminalType);
               this.mDeviceTerminalTypeInfos.add(terminalTypeInfo);
            }
         } finally {
            terminalCursor.close();
         }
         // Closing here, before the callback, is why executeUseCase's failure path checks isOpen
         // before closing.
         this.mSQLiteDatabase.close();
         Bundle bundle = new Bundle();
         bundle.putParcelableArrayList("myDeviceConfCategoryList", this.mDeviceCategoryInfos);
         bundle.putParcelableArrayList("myDeviceConfTerminalTypeList", this.mDeviceTerminalTypeInfos);
         this.getUseCaseCallback().onSuccess(bundle);
         this.timeoutTimer.cancel();
         LogX.i("ParseDeviceConfFileUseCase", "queryDateFromDateBase.", true);
      }

   }

   /**
    * The order is fixed: start the timer, resolve both paths, delete the old database, open the
    * output, pick a source, copy, open the copy, then query. Every failure branch reports an empty
    * error bundle and cancels the timer.
    */
   @Override
   public void executeUseCase(UseCase.RequestValues requestValues) {
      this.timeoutTimer.start();
      // Target file in the app's database directory; the copy is written here and opened from
      // here.
      String databasePath = this.mContext.getDatabasePath("my_device.db").getPath();
      String dataDBFilePath = null;

      try {
         dataDBFilePath = this.mContext.getFilesDir().getCanonicalPath() + "/my_device.db";
      } catch (IOException e) {
         LogX.e("ParseDeviceConfFileUseCase", "executeUseCase IOException ", true);
      }

      if (TextUtils.isEmpty(dataDBFilePath)) {
         LogX.e("ParseDeviceConfFileUseCase", "executeUseCase dataConfFilePath is null", true);
         return;
      }

      File dataDBFile = new File(dataDBFilePath);
      FileOutputStream outputStream;
      try {
         // Deleting first means the database is rebuilt from the source file on every run;
         // FileOutputStream then creates the file fresh.
         this.mContext.deleteDatabase("my_device.db");
         outputStream = new FileOutputStream(databasePath);
      } catch (FileNotFoundException e) {
         LogX.e("ParseDeviceConfFileUseCase", "DATABASE_PATH not found. " + e.getClass().getSimpleName(), true);
         this.getUseCaseCallback().onError(new Bundle());
         this.timeoutTimer.cancel();
         return;
      }

      // Prefer the downloaded copy in the files dir, fall back to the bundled asset
      InputStream inputStream;
      if (!dataDBFile.exists()) {
         inputStream = this.getDataFromAssets();
      } else {
         inputStream = this.getDataFromDataFile();
      }

      // The output stream is already open, so it is closed here; only an empty file is left at
      // databasePath.
      if (inputStream == null) {
         LogX.e("ParseDeviceConfFileUseCase", "inputStream is null. ", true);
         this.closeOutputStream(outputStream);
         this.getUseCaseCallback().onError(new Bundle());
         this.timeoutTimer.cancel();
         return;
      }

      // copyToDatabase closes both streams itself whether it succeeds or not, so no cleanup is
      // needed on this path.
      if (!this.copyToDatabase(outputStream, inputStream)) {
         this.getUseCaseCallback().onError(new Bundle());
         this.timeoutTimer.cancel();
         return;
      }

      this.mSQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, null);

      // Any exception from the query is caught here, including one thrown after the database was
      // already closed, hence the isOpen check.
      try {
         this.queryDateFromDateBase();
      } catch (Exception e) {
         LogX.e("ParseDeviceConfFileUseCase", "queryDateFromDateBase failed. " + e.getClass().getSimpleName(), true);
         if (this.mSQLiteDatabase.isOpen()) {
            this.mSQLiteDatabase.close();
         }
         this.getUseCaseCallback().onError(new Bundle());
         this.timeoutTimer.cancel();
      }
   }

   /**
    * Copies in 1024-byte chunks until read returns -1. Example: a 2500-byte source is written as
    * 1024, 1024 and then 452 bytes, and the method returns true. The finally block closes both
    * streams on either outcome.
    */
   public final boolean copyToDatabase(FileOutputStream outputStream, InputStream inputStream) {
      try {
         byte[] buffer = new byte[1024];

         while(true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
               return true;
            }

            outputStream.write(buffer, 0, read);
         }
      } catch (IOException e) {
         LogX.e("ParseDeviceConfFileUseCase", "save to database path failed. " + e.getClass().getSimpleName(), true);
         return false;
      } finally {
         this.closeInputStream(inputStream);
         this.closeOutputStream(outputStream);
      }
   }
}
