package com.ixdario.fido.asmapi;

/**
 * The health kit's answer to one query: a page of items, or the service's error code and description.
 */
public interface ApiCallback<T extends ResponseData> {
    void onSuccess(int resultCode, ApiResponse<T> dataList);

    void onFail(int resultCode, String errorDesc);
}
