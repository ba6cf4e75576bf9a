/*
 * Gson TypeToken subclass that keeps the List<BindCardInfo> generic type available at runtime.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.it.ips.cashier.api.databean.BindCardInfo;

import java.util.List;

public final class BindCardInfoListType extends TypeToken<List<BindCardInfo>> {
}
