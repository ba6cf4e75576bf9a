package com.hihonor.hnid.common.helper;

import android.content.Context;

import com.hihonor.hnid.common.grade.XmlFileGrade;
import com.hihonor.hnid.common.grade.api.IHnIDGrade;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;

/**
 * Brings the account data on the device to the version this build writes, once per version change, at start
 * (HnIDApplicationContext). The version is kept in settings.properties ("dataVersion"). Version 2 keeps the
 * history accounts in historyAccounts1.xml; data without a version but with the older historyAccounts.xml is
 * version 1.
 */
public final class VersionUpdateHelper {
    private static final String TAG = "VersionUpdateHelper";

    private static final String KEY_DATA_VERSION = "dataVersion";

    private static final int DATA_VERSION = 2;

    private static final int FIRST_VERSION = 1;

    private static final String OLD_HISTORY_FILE = "historyAccounts.xml";

    private VersionUpdateHelper() {
    }

    public static void update(Context context) {
        if (context == null) {
            return;
        }
        int oldVersion = storedVersion(context);
        if (oldVersion != DATA_VERSION) {
            LogX.i(TAG, "update data " + oldVersion + " -> " + DATA_VERSION, true);
            IHnIDGrade[] grades = {new XmlFileGrade()};
            for (IHnIDGrade grade : grades) {
                if (oldVersion < DATA_VERSION) {
                    grade.onUpgrade(context, oldVersion, DATA_VERSION);
                } else {
                    grade.onDowngrade(context, oldVersion, DATA_VERSION);
                }
            }
        }
        FileUtil.setProperties(context, KEY_DATA_VERSION, String.valueOf(DATA_VERSION));
    }

    private static int storedVersion(Context context) {
        String stored = FileUtil.getProperties(context, KEY_DATA_VERSION);
        if (stored == null || stored.isEmpty()) {
            return new File(context.getFilesDir(), OLD_HISTORY_FILE).exists() ? FIRST_VERSION : DATA_VERSION;
        }
        try {
            return Integer.parseInt(stored);
        } catch (NumberFormatException e) {
            return FIRST_VERSION;
        }
    }
}
