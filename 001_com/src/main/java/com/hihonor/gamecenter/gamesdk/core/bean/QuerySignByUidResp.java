/*
 * Adds to the inherited status fields a single nullable payload that Gson reads from the data key;
 * callers should check isSuccess and still handle a null result from getData.
 */
package com.hihonor.gamecenter.gamesdk.core.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class QuerySignByUidResp extends BaseRespBean {
    @SerializedName("data")
    @Expose
    @Nullable
    private QuerySignByUidBean data;

    @Nullable
    public final QuerySignByUidBean getData() {
        return this.data;
    }

    public final void setData(@Nullable QuerySignByUidBean querySignByUidBean) {
        this.data = querySignByUidBean;
    }
}
