package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.it.ips.cashier.api.databean.PayPalAgreementPageResponse;

import java.util.List;

/**
 * The subclass keeps List<PayPalAgreementPageResponse.Link> available to Gson at runtime despite
 * erasure.
 */
public final class NativeLinkListToken extends TypeToken<List<PayPalAgreementPageResponse.Link>> {
}
