/*
 * Holds integer response codes for token and approval problems and refunds, in a class that cannot
 * be instantiated.
 */
package com.hihonor.gamecenter.gamesdk.core.net;

import org.jetbrains.annotations.NotNull;

public final class NetCons {
    private NetCons() {
    }

    @NotNull
    public static final NetCons INSTANCE = new NetCons();

    /**
     * token无效
     */
    public static final int TOKEN_INVALID_7001 = 7001;
    /**
     * token过期
     */
    public static final int TOKEN_EXPIRE_7002 = 7002;
    /**
     * token过期
     */
    public static final int TOKEN_EXPIRE_7003 = 7003;

    /**
     * 应用未审核通过
     */
    public static final int APPLICATION_NOT_APPROVED = 7005;

    /**
     * 退单
     */
    public static final int REFUND_7008 = 7008;
    /**
     * 退单
     */
    public static final int REFUND_7009 = 7009;
}
