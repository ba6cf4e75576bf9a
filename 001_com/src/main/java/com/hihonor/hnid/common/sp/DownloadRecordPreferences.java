/*
 * Lazily creates one process-wide preferences store for download records, named by XML_NAME.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class DownloadRecordPreferences
  extends HnIdCeSharedPreferences
{
  private static final String XML_NAME = "com.hihonor.hnid.update.DOWNLOAD_RECORD";

  private static volatile DownloadRecordPreferences mInstance;
  
  private DownloadRecordPreferences(Context context)
  {
    // This literal equals XML_NAME; keep the two in step when renaming the store.
    super(context, "com.hihonor.hnid.update.DOWNLOAD_RECORD");
  }
  
  /**
   * Double-checked locking on a volatile field; only the first call's context is used.
   */
  public static DownloadRecordPreferences getInstance(Context context)
  {
    if (mInstance == null) {
      synchronized (DownloadRecordPreferences.class)
      {
        if (mInstance == null) {
          mInstance = new DownloadRecordPreferences(context);
        }
      }
    }
    return mInstance;
  }
}
