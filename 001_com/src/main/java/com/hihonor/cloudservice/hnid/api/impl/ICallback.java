package com.hihonor.cloudservice.hnid.api.impl;

import android.os.Bundle;

/**
 * ICallback
 *
 */
public interface ICallback {
    /**
     * onCallback
     *
     * @param bundle
     *            bundle
     */
    public void onCallback(Bundle bundle);
}
