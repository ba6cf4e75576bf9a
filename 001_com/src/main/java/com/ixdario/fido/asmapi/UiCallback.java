package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Screen callbacks on top of BaseView. None has a default body, so implementers must supply all
 * ten.
 */
public interface UiCallback extends BaseView {
    void onStateChanged(int state, int code);

    void showLoading();

    void dismissLoading();

    void onItemChecked(int position, boolean checked);

    void onDataLoaded();

    void onResult(Bundle data, int code);

    void showToast(String message);

    void updateProgress(int current, int total);

    void setButtonEnabled(boolean enabled);

    void showEmptyView(boolean show);
}
