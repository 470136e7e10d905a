package paging

import app.basket2.LoanItem
import app.loans.query.FundraisingLoanVariables
import app.loans.query.PageCollection
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.mapResult
import app.network.extensions.toLoan
import data.result.Result2
import h5.Optional
import kotlinx.coroutines.flow.Flow
import org.lanralor.lending.network.queries.FundraisingLoansQuery

/**
 * Fetches one page of fundraising loans for the given variables.
 */
class FundraisingLoanPaging(private val api: KivaApi, private val logger: Logger) {

    /**
     * The page number is the offset in whole pages of [FundraisingLoanVariables.count] loans; an
     * unset count leaves the page size and number to the server.
     */
    fun fetch(variables: FundraisingLoanVariables): Flow<Result2<FundraisingLoansQuery.Data>> {
        val count = variables.count?.takeIf { it > 0 }
        val query = FundraisingLoansQuery(
            filters = variables.filters?.let { Optional.Present(it) } ?: Optional.Absent,
            pageNumber = count?.let { Optional.Present((variables.offset ?: 0) / it) } ?: Optional.Absent,
            limit = count?.let { Optional.Present(it) } ?: Optional.Absent,
            sortBy = variables.sortEnum?.let { Optional.Present(it) } ?: Optional.Absent,
            withFacets = variables.withFacets,
        )
        return api.apolloClient().query(query).toFlow().mapResult(logger) { it }
    }
}

/**
 * The page's loans, in the order the server gave them; an absent collection gives no page.
 */
fun FundraisingLoansQuery.Data.toLoanPage(): PageCollection<LoanItem>? = fundraisingLoans?.let { page ->
    PageCollection(
        totalCount = page.totalCount.toInt(),
        items = page.values.orEmpty().filterNotNull().map { toLoan(it.fragments.loanFragment) },
        name = null,
    )
}
