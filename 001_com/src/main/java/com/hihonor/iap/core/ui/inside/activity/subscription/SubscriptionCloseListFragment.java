package com.hihonor.iap.core.ui.inside.activity.subscription;

/**
 * 已关闭的订阅列表，逻辑沿用 SubscriptionListFragment
 */
public class SubscriptionCloseListFragment extends SubscriptionListFragment {
}
