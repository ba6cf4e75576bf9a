package com.ixdario.fido.asmapi

import org.json.JSONObject

/**
 * An answer to a page: the page's callback function, the data handed to it, and the id of the call it answers.
 */
data class JsResponse(
    var responseName: String? = null,
    var data: JSONObject? = null,
    var responseId: String? = null,
)
