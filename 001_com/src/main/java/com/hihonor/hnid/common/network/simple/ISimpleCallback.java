/*
 * Callback pair that receives either a failure or the decoded response text.
 */
package com.hihonor.hnid.common.network.simple;

public interface ISimpleCallback {

    void onFailure(SimpleNetException e);

    void onResponse(String content);

}
