/*
 * View contract that shows or hides a loading state and receives error details as a Bundle.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface ErrorDisplayView2 extends BaseView {
    void showLoading();

    void hideLoading();

    void setError(Bundle errorBundle);
}
