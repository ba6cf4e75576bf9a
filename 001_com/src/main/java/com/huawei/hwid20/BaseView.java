/*
 * Lists the view operations a presenter calls: progress dialogs, failure dialogs from a Bundle,
 * starting activities, exiting and reporting.
 */
package com.huawei.hwid20;

import android.content.Intent;
import android.os.Bundle;

public interface BaseView {
    void dismissProgressDialog();

    void exit(int i, Intent intent);

    void showProgressDialog();

    void showProgressDialog(String str);

    void showRequestFailedDialog(Bundle bundle);

    void startActivityInView(int i, Intent intent);

    void startReport(String str);
}
