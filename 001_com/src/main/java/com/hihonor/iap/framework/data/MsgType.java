package com.hihonor.iap.framework.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a String that holds the event type of a purchase message (msg_get_product_info,
 * msg_create_product_order_intent, ...).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsgType {
}
