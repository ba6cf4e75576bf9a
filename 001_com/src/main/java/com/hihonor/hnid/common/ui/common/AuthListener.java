/*
 * Receives a signature check's result, matched or not, with a bundle.
 */
package com.hihonor.hnid.common.ui.common;

import android.os.Bundle;

public interface AuthListener {
    void onSignMatched(Bundle bundle);

    void onSignNotMatched(Bundle bundle);
}
