package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.sdk.bean.CouponInfo;

import java.util.List;

/**
 * CouponInfoListToken
 *
 */
public final class CouponInfoListToken extends TypeToken<List<CouponInfo>> {
}
