package com.hihonor.it.ips.cashier.payment.model.constant;

import static org.junit.Assert.assertEquals;

import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;

import org.junit.Test;

/**
 * The pay type that decides which channel app must be installed: it is chosen by the selected channel's
 * "channel:bank:type" key and the kind of goods.
 */
public class PayCommonTest {

    @Test
    public void alipaySubscriptionIsWithholdingAndWechatOnceIsDirect() {
        assertEquals("ALIPAY_WITHHOLDING",
                PayCommon.getPayType(new ChannelProfile("ALIPAY", "ALIPAY", "THIP"), PayCommon.MerchandiseType.SUBSCRIPTION));
        assertEquals("IPS_WXPAY_DIRECT",
                PayCommon.getPayType(new ChannelProfile("WXPAY", "WXPAY", "THIP"), PayCommon.MerchandiseType.NON_SUBSCRIPTION));
        assertEquals("", PayCommon.getPayType(new ChannelProfile("ALIPAY", "ALIPAY", "INST"), 1));
    }
}
