package com.hihonor.iap.framework.data;

/**
 * The purchase API level that a message's event type needs. Every event that this core handles
 * belongs to the first level; an event it does not know needs a level it does not have.
 */
public final class APILevel {
    public static final int LEVEL_1 = 1;

    private APILevel() {
    }

    public static int getRequireApiLevel(@MsgType String eventType) {
        if (eventType == null) {
            return Integer.MAX_VALUE;
        }
        switch (eventType) {
            case "msg_check_env_ready":
            case "msg_get_product_info":
            case "msg_create_product_order_intent":
            case "msg_create_product_order_with_price_intent":
            case "msg_create_purchase_intent_direct":
            case "msg_consume_product":
            case "msg_get_owned_purchased":
            case "msg_get_owned_purchase_record":
            case "msg_cancel_subscription_product":
                return LEVEL_1;
            default:
                return Integer.MAX_VALUE;
        }
    }
}
