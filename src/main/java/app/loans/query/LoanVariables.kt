/*
 * Paging variables plus optional filters and a sort order for a loan search query.
 */
package app.loans.query

import api.schema.LoanSearchFilters
import api.schema.LoanSearchSortBy

data class LoanVariables(
  override val count: Int? = null,
  override val offset: Int? = null,
  val filters: LoanSearchFilters? = null,
  val sortByEnum: LoanSearchSortBy? = null
) : QueryVariables
