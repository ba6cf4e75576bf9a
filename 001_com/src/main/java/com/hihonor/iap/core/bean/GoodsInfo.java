package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

/**
 * A goods entry of a subscription's promotion, as the JSON list that SubscriptionUtil's type
 * token names (no field is read).
 */
@Keep
public class GoodsInfo {
}
