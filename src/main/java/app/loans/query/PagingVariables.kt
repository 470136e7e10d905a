/*
 * Paging-only query variables: count and offset, both null by default.
 */
package app.loans.query

data class PagingVariables(
  override val count: Int? = null,
  override val offset: Int? = null
) : QueryVariables
