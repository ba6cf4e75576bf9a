/*
 * Callback contract that receives one non-null Result per completed prefetch.
 */
package com.hihonor.hnid.ui.common.login.onekey.api;

import androidx.annotation.NonNull;

import com.hihonor.hnid.ui.common.login.onekey.entity.Result;

public interface ResultApi {
    void onResult(@NonNull Result result);
}
