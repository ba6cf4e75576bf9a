package com.ixdario.fido.asmapi

/**
 * The loan home's data (WalletUnionHomeManager): each load emits the cached value first when
 * enableCache is set (for userId, else the signed-in user), then the server's; and whether the
 * user agreed to the wallet's terms.
 */
interface UnionHomeDataSource {
    suspend fun getLoanInfo(enableCache: Boolean, userId: String? = null)

    suspend fun getPointsInfo(enableCache: Boolean, userId: String? = null)

    suspend fun getIAPOrderInfo(enableCache: Boolean, userId: String? = null)

    suspend fun getRedPacketInfo(enableCache: Boolean, userId: String? = null)

    suspend fun getRedDotIsVisibleInfo(enableCache: Boolean, userId: String? = null)

    fun validateAgreement(userId: String, from: Int, resetAble: Boolean = false): Boolean
}
