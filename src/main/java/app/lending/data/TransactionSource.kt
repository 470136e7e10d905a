/*
 * Contract for suspend loading of loan transactions, implemented by TransactionsRepository.
 */
package app.lending.data

import app.basket2.LoanTransaction
import data.result.Result2

interface TransactionSource {
    suspend fun fetchTransactions(): Result2<List<LoanTransaction>>
}
