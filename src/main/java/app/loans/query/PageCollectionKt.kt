/*
 * True when the page's own item list is non-empty, regardless of totalCount.
 */
package app.loans.query

val <T> PageCollection<T>.hasItems: Boolean
  get() = items.isNotEmpty()
