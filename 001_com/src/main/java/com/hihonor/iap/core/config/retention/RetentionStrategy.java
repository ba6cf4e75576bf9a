/*
 * Maps each retention strategy constant to a dialog class, which must be a CacheDisplay subtype,
 * and a listener class, which must be a PayServiceClient subtype. Both classes are looked up by
 * name when the enum is first initialized. Callers read the resolved classes through the two
 * getters. Some constants share classes: COUPON_EXPANSION and COUPON_GIVEAWAY share a listener,
 * PICTURE_CARD and PICTURE_RETAIN share a dialog, and PAYMENT_RETAIN reuses the CouponExpires
 * dialog.
 */
package com.hihonor.iap.core.config.retention;

import com.ixdario.fido.asmapi.CacheDisplay;
import com.ixdario.fido.asmapi.PayServiceClient;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 交易留存弹窗
 */
public enum RetentionStrategy {
    DEFAULT("com.hihonor.iap.core.ui.inside.module.retention.dialog.DefaultRetentionDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.DefaultRetentionListener"),
    CONSUMER_ACTIVITY("com.hihonor.iap.core.ui.inside.module.retention.dialog.ConsumerActivityDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.ConsumerActivityListener"),
    COUPON_EXPIRES("com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponExpiresDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.CouponExpiresListener"),
    COUPON_EXPANSION("com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponExpansionDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.CouponProliferationListener"),
    COUPON_GIVEAWAY("com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponGiveawayDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.CouponProliferationListener"),
    PICTURE_CARD("com.hihonor.iap.core.ui.inside.module.retention.dialog.PictureRetentionDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.PictureRetentionListener"),
    PICTURE_RETAIN("com.hihonor.iap.core.ui.inside.module.retention.dialog.PictureRetentionDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.SubscriptionRetainListener"),
    GIFT_RETAIN("com.hihonor.iap.core.ui.inside.module.retention.dialog.SubscriptionGiftDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.SubscriptionRetainListener"),
    PAYMENT_RETAIN("com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponExpiresDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.PaymentRetainListener"),
    DISCOUNT_RETAIN("com.hihonor.iap.core.ui.inside.module.retention.dialog.SubscriptionDiscountDialog", "com.hihonor.iap.core.ui.inside.module.retention.listener.SubscriptionDiscountListener");

    /**
     * Stays null if the name lookup in the constructor fails, and the same holds for
     * listenerClass.
     */
    private Class<? extends CacheDisplay> dialogClass;
    private Class<? extends PayServiceClient> listenerClass;

    /**
     * Resolves the dialog class first, then the listener class. If the listener lookup fails,
     * dialogClass is still set and listenerClass stays null. ClassNotFoundException is only
     * logged. asSubclass throws an uncaught ClassCastException when a class is not the required
     * subtype, and that stops initialization of the whole enum.
     */
    RetentionStrategy(String dialogClazz, String listenerClazz) {
        try {
            dialogClass = Class.forName(dialogClazz).asSubclass(CacheDisplay.class);
            listenerClass = Class.forName(listenerClazz).asSubclass(PayServiceClient.class);
        } catch (ClassNotFoundException e) {
            IapLogUtils.printlnError("RetentionStrategy", "RetentionStrategy ClassNotFoundException");
        }
    }

    /**
     * Returns null when the class could not be found by name, so callers need a null check before
     * instantiating it.
     */
    public Class<? extends CacheDisplay> getDialogClass() {
        return dialogClass;
    }

    public Class<? extends PayServiceClient> getListenerClass() {
        return listenerClass;
    }
}
