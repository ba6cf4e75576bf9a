/*
 * Keeps the cashier data, channel profile and selected index in a ViewModel, so they outlive
 * configuration changes such as rotation.
 */
package com.hihonor.it.ips.cashier.api;

import androidx.lifecycle.ViewModel;

import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;

public final class CashierViewModel extends ViewModel {
    public UnionNativeCashierData cashierData;
    public ChannelProfile channelProfile;
    public int selectedIndex;
}
