/*
 * Pairs a serialized request body with a CLIENT that can send it.
 */
package com.hihonor.gamecenter.gamesdk.core.net.refreshtoken;

import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs;

public interface ITokenProvider<CLIENT> {
    String providerBody(BaseReqs baseReqs);

    CLIENT providerClient();
}
