package com.hihonor.iap.core.bean;

/**
 * 具体支付场景类型
 */
public @interface PaySceneType {
    /**
     * 首次绑卡且有支付密码
     */
    int FIRST_BIND_CARD_HAS_PAY_PWD = 0;

    /**
     * 首次绑卡且无支付密码
     */
    int FIRST_BIND_CARD_NO_PAY_PWD = 1;

    /**
     * 非首次绑卡且无支付密码
     */
    int NOT_FIRST_BIND_CARD_NO_PAY_PWD = 2;

    /**
     * 非首次绑卡且有支付密码
     */
    int NOT_FIRST_BIND_CARD_HAS_PAY_PWD = 3;

    /**
     * 使用绑定卡且有支付密码
     */
    int USE_BINDED_CARD_HAS_PAY_PWD = 4;

    /**
     * 使用绑定卡且无支付密码
     */
    int USE_BINDED_CARD_NO_PAY_PWD = 5;
}
