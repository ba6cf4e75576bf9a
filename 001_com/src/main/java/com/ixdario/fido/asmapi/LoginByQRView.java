package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

/**
 * The QR code login screen (LoginByQRActivity): LoginByQrEngine's view, and where LoginByQrPresenter
 * takes the image the code is drawn in and the caller's transaction info.
 */
public interface LoginByQRView extends LoginCallback2 {
    HwImageView getQrImageView();

    TransInfo getTransInfo();
}
