package com.hihonor.iap.core.bean.retentiondialog;

/**
 * Body of the A/B test request of the retention dialog. No caller sets a field: the request goes
 * out with the headers alone.
 */
public class CouponRetentionRequest {
}
