package com.hihonor.it.ips.cashier.common.model.entity;

/**
 * The server's answer to the query of the pay tools available for an order
 * (ICommonHttpRequest.queryAvailablePayTools). The program reads none of its fields.
 */
public class QueryAvailablePayToolsResponse {
}
