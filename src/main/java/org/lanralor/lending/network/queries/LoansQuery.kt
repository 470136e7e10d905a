/*
 * Describes a loan search for the Apollo GraphQL client: six optional arguments (filters, search
 * text, promoOnly basket, sort order, offset, limit) are handed to LoansQueryAdapter for JSON, and
 * responses are read by LoansDataAdapter into Data → Lend → Loans → Value. Each value holds its
 * loan fields in a LoanFragment. document() returns OPERATION_DOCUMENT. Equality and hashing cover
 * all six arguments, so queries built with the same arguments compare equal.
 */
package org.lanralor.lending.network.queries

import api.schema.BasketInput
import api.schema.LoanSearchFilters
import api.schema.LoanSearchSortBy
import app.graphql.adapters.LoansDataAdapter
import app.graphql.adapters.LoansQueryAdapter
import app.loan.LoanFragment
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import h5.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Every argument defaults to Optional.Absent, so LoansQuery() carries no arguments at all, and
 * callers set only the ones they need.
 */
class LoansQuery(val filters: Optional<LoanSearchFilters?> = Optional.Absent, val queryString: Optional<String?> = Optional.Absent, val promoOnly: Optional<BasketInput?> = Optional.Absent, val sortBy: Optional<LoanSearchSortBy?> = Optional.Absent, val offset: Optional<Int?> = Optional.Absent, val limit: Optional<Int?> = Optional.Absent) : Query<LoansQuery.Data> {
  override fun adapter(): Adapter<Data> = LoansDataAdapter.obj()
  override fun document(): String = OPERATION_DOCUMENT
  override fun id(): String = "fa0ad2c4c47f7dc25e302a161f9e7191b438f7ebb48b68344a56b0296f396f69"
  override fun name(): String = "Loans"
  /**
   * Variable writing is left to LoansQueryAdapter, which receives this whole query instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = LoansQueryAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Callers must handle a null lend, a null loans, a null values list and null entries inside it;
   * only totalCount is non-null.
   */
  data class Data(
    val lend: Lend?
  ) : Operation.Data

  data class Lend(
    val loans: Loans?
  )

  data class Loans(
    val totalCount: Int,
    val values: List<Value?>?
  )

  /**
   * __typename keeps the concrete type, since the fragment adds partner data only for LoanPartner.
   */
  data class Value(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val loanFragment: LoanFragment
    )
  }

  companion object {
    /**
     * The url aliases let one image object return two preset sizes, and partner is selected only
     * when the loan is a LoanPartner.
     */
    val OPERATION_DOCUMENT: String = "query Loans(\$filters: LoanSearchFiltersInput, \$queryString: String, \$promoOnly: BasketInput, \$sortBy: LoanSearchSortByEnum, \$offset: Int, \$limit: Int) { lend { loans(filters: \$filters, queryString: \$queryString, promoOnly: \$promoOnly, sortBy: \$sortBy, offset: \$offset, limit: \$limit) { totalCount values { __typename ...loanFragment } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
  }

  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is LoansQuery) return false
    if(this.filters != other.filters) return false
    if(this.queryString != other.queryString) return false
    if(this.promoOnly != other.promoOnly) return false
    if(this.sortBy != other.sortBy) return false
    if(this.offset != other.offset) return false
    if(this.limit != other.limit) return false
    return true
  }

  /**
   * Mixes the six hashes in the same order as equals; with hashes 1, 2, 0, 0, 0, 0 the result is
   * (1·31+2)·31⁴ = 33·923521.
   */
  override fun hashCode(): Int {
    var result = filters.hashCode()
    result = 31 * result + queryString.hashCode()
    result = 31 * result + promoOnly.hashCode()
    result = 31 * result + sortBy.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String {
    return "LoansQuery(filters=$filters, queryString=$queryString, promoOnly=$promoOnly, sortBy=$sortBy, offset=$offset, limit=$limit)"
  }
}
