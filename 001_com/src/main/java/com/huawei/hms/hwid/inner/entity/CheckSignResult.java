/*
 * Result subclass that adds no fields or behavior of its own.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.clients.Result;

public class CheckSignResult extends Result {
}
