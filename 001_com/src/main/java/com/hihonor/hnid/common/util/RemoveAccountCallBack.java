/*
 * Callback with a single no-argument complete() method, which returns nothing and reports no
 * result or error.
 */
package com.hihonor.hnid.common.util;

public interface RemoveAccountCallBack {
    void complete();
}
