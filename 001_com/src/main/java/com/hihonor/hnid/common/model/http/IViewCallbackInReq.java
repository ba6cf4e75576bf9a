/*
 * Pairs hooks for a view before and after a request executes.
 */
package com.hihonor.hnid.common.model.http;

public interface IViewCallbackInReq {
    void onPostExecute();

    void onPreExecute();
}
