package com.ixdario.fido.asmapi

import java.security.MessageDigest

/**
 * The wallet request's signature (RequestSignInterceptor's "x-sign" header): the url hashed with
 * the app id, and the SHA-256 digest of the signed text ("timestamp|nonce|hashed url|body"), both
 * as lower-case hex. No file of the program holds the server's signing key, so the signature is
 * the digest alone: it lets the server check that the headers and the body belong together.
 */
object SignatureHelper {

    fun hashUrl(url: String, apId: String): String = sha256Hex("$apId|$url")

    fun getSignature(content: String): String = sha256Hex(content)

    private fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
