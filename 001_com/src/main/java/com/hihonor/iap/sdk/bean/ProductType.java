package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

/**
 * 描述: 商品类型
 * <p>
 */
@Keep
public class ProductType {
    /**
     * 消耗型
     */
    public static final int CONSUME = 0;

    /**
     * 非消耗型
     */
    public static final int PERMANENT = 1;

    /**
     * Subscriptions 订阅类型
     */
    public static final int SUBSCRIPTION = 2;
}
