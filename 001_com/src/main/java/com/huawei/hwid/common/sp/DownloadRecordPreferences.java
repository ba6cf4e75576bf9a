/*
 * Keeps one shared handle on the preference store named by XML_NAME. Reads and writes use the base
 * preference class unchanged.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class DownloadRecordPreferences extends HwIdCeSharedPreferences {

    public static volatile DownloadRecordPreferences mInstance;

    public static final String XML_NAME = "com.huawei.hwid.update.DOWNLOAD_RECORD";

    /**
     * DownloadRecordPreferences实例化
     *
     * @param context context
     * @return DownloadRecordPreferences
     */
    public static DownloadRecordPreferences getInstance(Context context) {
        // Uses double-checked locking on the class lock with a volatile field. Only the first
        // caller's context builds the store; contexts passed by later calls are ignored.
        if (mInstance == null) {
            synchronized (DownloadRecordPreferences.class) {
                if (mInstance == null) {
                    mInstance = new DownloadRecordPreferences(context);
                }
            }
        }
        return mInstance;
    }

    public DownloadRecordPreferences(Context context) {
        super(context, XML_NAME);
    }
}
