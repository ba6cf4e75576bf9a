package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

/**
 * The children list screen (CalreToActivity), as CalreToPresenterImpl drives it.
 */
public interface CalreToView {
    Context getContext();

    Handler getUiHandler();

    void showProgress();

    void setProgressAutoCancelable(boolean cancelable);

    /**
     * The request ended without data to show: the progress closes.
     */
    void handleSuccess();

    void onRequestFail(Bundle msg);

    void showChildrenList(ArrayList<ListItemModel> list);

    void startForResult(Intent intent, int requestCode);
}
