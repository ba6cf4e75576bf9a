/*
 * The three outcomes a data load can report: success, no cached data, or error.
 */
package com.hihonor.wallet.business.loan.api

enum class DataStatus {
    STATUS_SUCCESS,
    STATUS_NO_CACHE,
    STATUS_ERROR
}
