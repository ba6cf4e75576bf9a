package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * A real-name screen that sends the user's id information (FillIDInfoActivity, FaceVerifyActivity), as
 * FillIdInfoPresenter drives it.
 */
public interface FillIdInfoView extends BaseView {
    /**
     * The server accepted the information.
     */
    void onSuccess(Bundle bundle);

    void setError(String error);
}
