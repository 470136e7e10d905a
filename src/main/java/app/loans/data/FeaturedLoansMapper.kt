/*
 * Turns query results for featured loan channels, ordered categories and ordered category loans
 * into CategoryRow lists and paged LoanItem collections. Each channel comes as either an
 * asLoanChannel or an asRecLoanChannel variant. The list mappers try the first variant and fall
 * back to the second, convert the channel's loans through toLoan and drop channels that have no id
 * or no mapped loans. Featured rows also drop loans whose calculated weight is not above zero,
 * while ordered rows keep every loan. The class holds no state, so its methods can be called in
 * any order.
 */
package app.loans.data

import app.basket2.CategoryRow
import app.basket2.LoanItem
import app.basket2.fundraisingAvailable
import app.basket2.fundraisingRemaining
import app.loans.query.PageCollection
import app.network.extensions.toLoan
import app.util.orZero
import java.math.BigDecimal
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery
import org.lanralor.lending.network.queries.OrderedCategoriesQuery
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

class FeaturedLoansMapper {
  /**
   * Returns null, not an empty list, when no channel yields a row. If asLoanChannel is present but
   * its mapping returns null, the elvis still tries asRecLoanChannel on the same channel before
   * the channel is dropped.
   */
  fun mapFeaturedLoanChannels(query: FeaturedLoansDataQuery.Data): List<CategoryRow>? {
    val loanChannels = query
        .ml
        .featuredLoanChannel

    return loanChannels
        .mapNotNull { channel ->
          channel?.asLoanChannel?.let(this::mapLoanChannel)
              ?: channel?.asRecLoanChannel?.let(this::mapRecLoanChannel)
        }
        .takeUnless(List<*>::isEmpty)
  }

  /**
   * A loan with no fragments or no loanFragment is skipped. A null values list and a list where
   * every entry is skipped both give null, so callers cannot tell them apart.
   */
  fun mapRecLoans(loans: FeaturedLoansDataQuery.Loans1): List<LoanItem>? {
    return loans
        .values
        ?.mapNotNull { loan ->
          loan
              ?.fragments
              ?.loanFragment
              ?.let { toLoan(it) }
        }
        ?.takeUnless { mappedLoans -> mappedLoans.isEmpty() }
  }

  /**
   * Example: values [a, null, b with no loanFragment] gives [toLoan(a)], and values [null] gives
   * null.
   */
  fun mapLoans(loans: FeaturedLoansDataQuery.Loans): List<LoanItem>? {
    return loans
        .values
        ?.mapNotNull { loan ->
          loan
              ?.fragments
              ?.loanFragment
              ?.let { toLoan(it) }
        }
        ?.takeUnless { mappedLoans -> mappedLoans.isEmpty() }
  }

  /**
   * Follows the same fallback and empty-to-null rules as mapFeaturedLoanChannels, but its rows
   * come from the ordered mappers, which apply no weight filter.
   */
  fun mapOrderedLoanChannels(
      query: OrderedCategoriesQuery.Data
  ): List<CategoryRow>? {
    val channels = query
        .ml
        .orderedLoanChannels

    return channels
        .mapNotNull { channel ->
          channel?.asLoanChannel?.let(this::mapOrderedLoanChannel)
              ?: channel?.asRecLoanChannel?.let(this::mapOrderedRecLoanChannel)
        }
        .takeUnless(List<*>::isEmpty)
  }

  fun mapOrderedRecLoans(
      loans: OrderedCategoriesQuery.Loans1
  ): List<LoanItem>? {
    return loans
        .values
        ?.mapNotNull { loan ->
          loan
              ?.fragments
              ?.loanFragment
              ?.let { toLoan(it) }
        }
        ?.takeUnless { mappedLoans -> mappedLoans.isEmpty() }
  }

  fun mapOrderedLoans(
      loans: OrderedCategoriesQuery.Loans
  ): List<LoanItem>? {
    return loans
        .values
        ?.mapNotNull { loan ->
          loan
              ?.fragments
              ?.loanFragment
              ?.let { toLoan(it) }
        }
        ?.takeUnless { mappedLoans -> mappedLoans.isEmpty() }
  }

  /**
   * Unlike the list mappers, an empty items list still produces a PageCollection. Null comes back
   * only when loans or its values is null. The !! depends on data.loans returning the same
   * non-null value that the chain has just read.
   */
  fun mapCategoryLoanChannel(
      data: OrderedCategoryLoansQuery.AsLoanChannel
  ): PageCollection<LoanItem>? {
    return data
        .loans
        ?.values
        ?.mapNotNull { loan ->
          loan
              ?.fragments
              ?.loanFragment
              ?.let { toLoan(it) }
        }
        ?.let { items ->
          PageCollection(
              totalCount = data.loans!!.totalCount,
              name = data.name,
              items = items
          )
        }
  }

  fun mapCategoryRecLoanChannel(
      data: OrderedCategoryLoansQuery.AsRecLoanChannel
  ): PageCollection<LoanItem>? {
    return data
        .loans
        ?.values
        ?.mapNotNull { loan ->
          loan
              ?.fragments
              ?.loanFragment
              ?.let { toLoan(it) }
        }
        ?.let { items ->
          PageCollection(
              totalCount = data.loans!!.totalCount,
              name = data.name,
              items = items
          )
        }
  }

  /**
   * All loan-channel pages come first and all rec-channel pages after them, whatever their order
   * in the response. The reduce sums the counts, concatenates the items and keeps the last
   * non-null name. Example: pages (10, "A", [x]) and (5, null, [y]) give (15, "A", [x, y]). The
   * result is null when there are no channels or no page is built.
   */
  fun mergeCategoryLoans(value: OrderedCategoryLoansQuery.Data): PageCollection<LoanItem>? {
    return value
        .ml
        .getOrderedChannelsByIds
        .takeUnless { channels -> channels.isEmpty() }
        ?.let { channels ->
          channels
              .mapNotNull { item -> item?.asLoanChannel }
              .mapNotNull(this::mapCategoryLoanChannel) + channels
              .mapNotNull { item -> item?.asRecLoanChannel }
              .mapNotNull(this::mapCategoryRecLoanChannel)
        }
        ?.takeUnless { collections -> collections.isEmpty() }
        ?.reduce { newPage, nextPage ->
          PageCollection(
              totalCount = newPage.totalCount + nextPage.totalCount,
              name = nextPage.name ?: newPage.name,
              items = newPage.items + nextPage.items
          )
        }
  }

  /**
   * Gives null when id is null or mapLoans gives null, and a missing name or description becomes
   * an empty string. Because the weight filter runs after the null check, a row can still end up
   * with an empty loans list.
   */
  fun mapLoanChannel(
      channel: FeaturedLoansDataQuery.AsLoanChannel
  ): CategoryRow? {
    return channel.id
        ?.let { id ->
          channel
              .loans
              ?.let(::mapLoans)
              ?.let { loans ->
                CategoryRow(
                    id = id,
                    name = channel.name ?: "",
                    description = channel.description ?: "",
                    loans = loans.filter { loan ->
                      calculateLoanWeight(loan) > BigDecimal.ZERO
                    }
                )
              }
        }
  }

  fun mapRecLoanChannel(
      channel: FeaturedLoansDataQuery.AsRecLoanChannel
  ): CategoryRow? {
    return channel.id
        ?.let { id ->
          channel
              .loans
              ?.let(this::mapRecLoans)
              ?.let { loans ->
                CategoryRow(
                    id = id,
                    name = channel.name ?: "",
                    description = channel.description ?: "",
                    loans = loans.filter { loan ->
                      calculateLoanWeight(loan) > BigDecimal.ZERO
                    }
                )
              }
        }
  }

  /**
   * Unlike mapLoanChannel, keeps every mapped loan because it has no weight filter.
   */
  fun mapOrderedLoanChannel(
      channel: OrderedCategoriesQuery.AsLoanChannel
  ): CategoryRow? {
    return channel.id
        ?.let { id ->
          channel
              .loans
              ?.let(this::mapOrderedLoans)
              ?.let { loans ->
                CategoryRow(
                    id = id,
                    name = channel.name ?: "",
                    description = channel.description ?: "",
                    loans = loans
                )
              }
        }
  }

  fun mapOrderedRecLoanChannel(
      channel: OrderedCategoriesQuery.AsRecLoanChannel
  ): CategoryRow? {
    return channel.id
        ?.let { id ->
          channel
              .loans
              ?.let(this::mapOrderedRecLoans)
              ?.let { loans ->
                CategoryRow(
                    id = id,
                    name = channel.name ?: "",
                    description = channel.description ?: "",
                    loans = loans
                )
              }
        }
  }

  // Available amount of a loan whose remaining amount is non-zero, otherwise zero.
  private fun calculateLoanWeight(loan: LoanItem): BigDecimal =
      loan
          .fundraisingRemaining()
          .orZero()
          .takeIf { remaining -> remaining.toDouble() != 0.0 }
          ?.let {
            // Reached only when the remaining amount is non-zero, and a missing available amount
            // counts as zero. Example: remaining 0 gives weight 0, so the loan is filtered out,
            // while remaining 25 with available 40 gives weight 40.
            loan
                .fundraisingAvailable()
                .orZero()
          }
          .orZero()
}
