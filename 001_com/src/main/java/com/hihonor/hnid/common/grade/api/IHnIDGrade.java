package com.hihonor.hnid.common.grade.api;

import android.content.Context;

/**
 * One step of the data upgrade that VersionUpdateHelper runs when the account data on the device was written by
 * another version.
 */
public interface IHnIDGrade {
    void onUpgrade(Context context, int oldVersion, int newVersion);

    void onDowngrade(Context context, int oldVersion, int newVersion);
}
