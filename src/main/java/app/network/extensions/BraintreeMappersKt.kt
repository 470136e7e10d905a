/*
 * Wraps the client token string from the token query in a ClientToken, or returns null when it is
 * absent.
 */
package app.network.extensions

import app.basket2.ClientToken
import org.lanralor.lending.network.queries.BraintreeClientTokenQuery

// Extension for BraintreeClientTokenQuery.Data
fun BraintreeClientTokenQuery.Data.toClientToken(): ClientToken? {
    return this.shop?.getClientToken?.let { ClientToken(token = it) }
}
