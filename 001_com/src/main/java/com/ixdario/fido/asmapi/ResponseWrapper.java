/*
 * Abstract generic type bound to BaseResponse subtypes. It declares no members.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;

public abstract class ResponseWrapper<T extends BaseResponse<?>> {
}
