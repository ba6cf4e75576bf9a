package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.it.ips.cashier.api.databean.CardBin;

import java.util.List;

/**
 * The subclass captures List<CardBin>, so Gson can recover the generic element type.
 */
public final class CardBinListType extends TypeToken<List<CardBin>> {
}
