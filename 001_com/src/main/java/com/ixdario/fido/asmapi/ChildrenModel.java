package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.helper.handler.RequestCallback;

/**
 * Where CalreToPresenterImpl gets its data: the account's children (user info) and a resource of
 * the server (the cloud time).
 */
public interface ChildrenModel {
    void getUserInfo(String userId, RequestCallback requestCallback);

    void getResource(String resourceId, int siteId, ResourceRequestCallback resourceRequestCallback);
}
