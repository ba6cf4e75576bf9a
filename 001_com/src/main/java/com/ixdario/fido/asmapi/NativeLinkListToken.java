package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.it.ips.cashier.api.databean.NativeSubscribeResponse;

import java.util.List;

/**
 * The subclass keeps List<NativeSubscribeResponse.Link> available to Gson at runtime despite
 * erasure.
 */
public final class NativeLinkListToken extends TypeToken<List<NativeSubscribeResponse.Link>> {
}
