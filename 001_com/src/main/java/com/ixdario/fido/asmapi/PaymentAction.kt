/*
 * Closed set of payment outcomes: a redirect action, a 3DS2 action, or raw JSON details, each
 * wrapping one value.
 */
package com.ixdario.fido.asmapi

import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.components.model.payments.response.Threeds2Action
import org.json.JSONObject

sealed class PaymentAction {

    class RedirectResult(val action: RedirectAction) : PaymentAction()

    class Threeds2Result(val action: Threeds2Action) : PaymentAction()

    class JsonAction(val details: JSONObject) : PaymentAction()
}
