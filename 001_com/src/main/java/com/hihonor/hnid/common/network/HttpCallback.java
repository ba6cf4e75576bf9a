/*
 * Callback with three outcomes: a result Bundle, or an ErrorReturn for failure or network error.
 */
package com.hihonor.hnid.common.network;

import android.os.Bundle;

public interface HttpCallback {
    void onSuccess(Bundle result);

    void onFailure(ErrorReturn errorReturn);

    void onNetworError(ErrorReturn errorReturn);
}
