/*
 * Callback for a cloud request: onError gets an ErrorStatus, onFinish gets the result Bundle.
 */
package com.hihonor.hnid.common.cloudservice;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public interface CloudRequestHandler {
    void onError(ErrorStatus errorStatus);

    void onFinish(Bundle bundle);
}
