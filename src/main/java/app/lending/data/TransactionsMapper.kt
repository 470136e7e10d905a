/*
 * Maps a TransactionsQuery response to LoanTransaction items; the result is null when my,
 * transactions or values is absent.
 */
package app.lending.data

import app.basket2.LoanTransaction
import app.network.extensions.toLoan
import nt.e_2
import org.lanralor.lending.network.queries.TransactionsQuery

fun TransactionsQuery.Data.toTransactions(): List<LoanTransaction>? {
    return my?.transactions?.values?.mapNotNull {
        // A null entry, or one without a loan fragment, is skipped rather than failing the list.
        val loan = it?.loan?.fragments?.loanFragment ?: return@mapNotNull null
        LoanTransaction(
            effectiveTime = it?.effectiveTime?.time?.let { millis -> e_2.ofEpochMilli(millis) },
            loanItem = toLoan(loan),
        )
    }
}
