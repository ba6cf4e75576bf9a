/*
 * Declares one callback method that receives a result Bundle marked non-null.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface BundleCallback {

    void onResult(@NonNull Bundle result);

}
