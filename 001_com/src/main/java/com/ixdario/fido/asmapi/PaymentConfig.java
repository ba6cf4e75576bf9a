/*
 * Static, mutable payment settings: a gateway address, an encoded public key string, and an
 * enabled flag that starts as false.
 */
package com.ixdario.fido.asmapi;

public class PaymentConfig {

	public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";// 支付宝公共网关

	public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    public static boolean enabled = false;
}
