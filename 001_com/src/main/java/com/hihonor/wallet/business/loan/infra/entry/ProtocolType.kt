/*
 * Pairs each of the two protocol kinds with an integer type code.
 */
package com.hihonor.wallet.business.loan.infra.entry

enum class ProtocolType(var type: Int) {
    USER_PROTOCOL(1130),

    PRIVACY_STATEMENT(1132);
}
