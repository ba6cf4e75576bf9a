package com.hihonor.it.ips.cashier.payment.model.entity;

import java.io.Serializable;

/**
 * The agreement capture part of an order (parsed from the signed order's JSON and sent on in the pay
 * request). The program reads none of its fields.
 */
public class AgreementCaptureInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
