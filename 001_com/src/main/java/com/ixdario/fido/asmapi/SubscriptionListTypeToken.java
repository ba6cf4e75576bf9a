package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;

import java.util.List;

/**
 * The Gson type of a subscription list (SubscriptionListFragment's cached list).
 */
public final class SubscriptionListTypeToken extends TypeToken<List<SubscriptionInfoBean>> {
}
