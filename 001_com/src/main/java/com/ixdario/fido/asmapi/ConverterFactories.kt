package com.ixdario.fido.asmapi

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The wallet's request and response bodies are JSON (Gson).
 */
object ConverterFactories {
    fun create(): Converter.Factory = GsonConverterFactory.create()
}
