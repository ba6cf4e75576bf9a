/*
 * Marker interface with no members, stored by HonorApiClient through setOptions.
 */
package com.hihonor.cloudservice.support.api.hnid;

public interface Options {
}
