/*
 * Declares what a dialog-hosting page offers its caller: context, site id and page tag; showing,
 * titling, replacing and dismissing an AlertDialog; a dialog builder; starting activities for a
 * result; and back handling.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public interface DialogHost {
    void refresh();

    /**
     * @return 上下文
     */
    Context getContext();

    int getSiteId();

    String getPageTag();

    boolean isDialogShowing();

    void showDialog();

    void hideLoading();

    void setDialog(AlertDialog dialog);

    void setDialogTitle(int resId);

    AgreementSpanPresenter getDialogBuilder();

    void dismissDialog();

    void startActivityForResult2(Intent intent, int requestCode);

    void onBackPressed2();

    void setDialogAutoCancelable(boolean flag);
}
