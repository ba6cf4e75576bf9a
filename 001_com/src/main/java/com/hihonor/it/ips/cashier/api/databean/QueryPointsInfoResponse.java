/*
 * Wraps one PointsInfo as the result. Java serialization succeeds only if the stored PointsInfo,
 * when non-null, is itself serializable.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.hihonor.iap.sdk.bean.PointsInfo;
import java.io.Serializable;

/**
 * 获取积分信息返回
 */
public class QueryPointsInfoResponse implements Serializable {
    private PointsInfo pointsInfo;

    public PointsInfo getPointsInfo() {
        return this.pointsInfo;
    }

    public void setPointsInfo(PointsInfo pointsInfo) {
        this.pointsInfo = pointsInfo;
    }
}
