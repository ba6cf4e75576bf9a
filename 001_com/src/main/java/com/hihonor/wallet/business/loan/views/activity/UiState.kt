package com.hihonor.wallet.business.loan.views.activity

/**
 * One result of a loan home request as the home screen collects it: Success carries the data and
 * the server's status code (data is var, so a collector can drop data it has already shown);
 * Failure carries the error code, null when the request never reached the server.
 */
sealed class UiState<out T> {
    class Success<T>(var data: T?, val code: String? = null) : UiState<T>()

    class Failure(val code: String? = null) : UiState<Nothing>()
}
