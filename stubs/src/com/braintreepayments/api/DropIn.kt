// Stand-in for the card-payment drop-in SDK: the library is served, but as a payment service it
// stays a plain stand-in here. It shows no payment sheet and answers every payment as not paid
// (cancelled), unless a test sets [DropIn.answer] first.
package com.braintreepayments.api

import java.math.BigDecimal

object DropIn {
    /** What the payment sheet gives back. */
    sealed class Answer {
        object Cancelled : Answer()
        data class Paid(val nonce: String, val deviceData: String) : Answer()
        data class Failed(val error: Exception) : Answer()
    }

    /** The answer every payment gets; tests set it. */
    @Volatile
    @JvmStatic
    var answer: Answer = Answer.Cancelled

    /** The last payment asked for, as (client token, amount). */
    @Volatile
    @JvmStatic
    var lastRequest: Pair<String, BigDecimal>? = null

    /** Asks for a payment of [amount] with the server's [clientToken]. */
    fun pay(clientToken: String, amount: BigDecimal): Answer {
        lastRequest = clientToken to amount
        return answer
    }
}
