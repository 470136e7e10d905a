/*
 * One page of results: its items, the overall total count and an optional name.
 */
package app.loans.query

data class PageCollection<T>(
  val totalCount: Int,
  val items: List<T>,
  val name: String?
)
