package com.ixdario.fido.asmapi;

import android.view.View;

/**
 * The load-more footer of the purchase screens' lists: its loading state, bottom space and failure view.
 */
public interface LoadMoreView {
    View getFailureView();

    void setLoadingMoreBottomHeight(float heightDp);

    void setState(int state);
}
