/*
 * Query variables for a fundraising loan search, adding filters, a sort type and a facets flag to
 * paging.
 */
package app.loans.query

import api.schema.FundraisingLoanSearchFilterInput
import api.schema.SortType

data class FundraisingLoanVariables(
  override val count: Int? = null,
  override val offset: Int? = null,
  val filters: List<FundraisingLoanSearchFilterInput>? = null,
  val sortEnum: SortType? = null,
  val withFacets: Boolean = false,
) : QueryVariables
