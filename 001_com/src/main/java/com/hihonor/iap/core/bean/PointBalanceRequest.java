package com.hihonor.iap.core.bean;

/**
 * Body of the points balance request. No caller sets a field: the request goes out with the
 * headers alone.
 */
public class PointBalanceRequest {
}
