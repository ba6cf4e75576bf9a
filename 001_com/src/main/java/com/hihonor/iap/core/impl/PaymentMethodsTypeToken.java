/*
 * Captures List<String> as a Gson TypeToken, since subclassing keeps the type argument available
 * at runtime despite erasure.
 */
package com.hihonor.iap.core.impl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaymentMethodsTypeToken extends TypeToken<List<String>> {
}
