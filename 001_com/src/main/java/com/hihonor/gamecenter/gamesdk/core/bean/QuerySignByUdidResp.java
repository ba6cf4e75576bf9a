/*
 * Response type that adds one nullable payload, mapped by Gson from the JSON key data, to the
 * inherited error code and message; a successful isSuccess does not guarantee getData is non-null.
 */
package com.hihonor.gamecenter.gamesdk.core.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class QuerySignByUdidResp extends BaseRespBean {
    @SerializedName("data")
    @Expose
    @Nullable
    private QuerySignByUdidBean data;

    @Nullable
    public final QuerySignByUdidBean getData() {
        return this.data;
    }

    public final void setData(@Nullable QuerySignByUdidBean querySignByUdidBean) {
        this.data = querySignByUdidBean;
    }
}
