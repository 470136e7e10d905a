/*
 * Converts a query result into TorviDexDetails, subtracting the donation from the reported amount
 * to get the deposit part. For example, amount 110 and donation 10 give depositAmount 100. Without
 * a torviDex record, isSubscriber is false.
 */
package app.torvidex

import app.basket2.parseDecimal
import app.util.orZero
import org.lanralor.lending.network.queries.TorviDexQuery

fun TorviDexQuery.Data.toTorviDexDetails(): TorviDexDetails {
    val torviDex = this.my?.torviDex
    val dorveNorDonation = torviDex?.donateAmount?.parseDecimal()
    return TorviDexDetails(
        isSubscriber = torviDex?.isSubscriber ?: false,
        id = torviDex?.id,
        depositAmount = torviDex?.amount?.parseDecimal()?.subtract(dorveNorDonation.orZero()),
        donateAmount = dorveNorDonation,
        dayOfMonth = torviDex?.dayOfMonth,
        status = torviDex?.status,
        category = this.my?.dorveNorCategory
    )
}
