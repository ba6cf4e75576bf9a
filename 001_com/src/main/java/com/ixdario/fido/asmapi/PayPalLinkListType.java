/*
 * Gson TypeToken subclass that captures the generic type List of PayPalAgreementPageResponse.Link
 * for deserialization.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.it.ips.cashier.api.databean.PayPalAgreementPageResponse;

import java.util.List;

public final class PayPalLinkListType extends TypeToken<List<PayPalAgreementPageResponse.Link>> {
}
