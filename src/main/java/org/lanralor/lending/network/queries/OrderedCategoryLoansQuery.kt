/*
 * Describes a GraphQL read that fetches one ordered loan channel by its numeric id, with a page of
 * its loans, and types the response as nested immutable classes. The query object gives the Apollo
 * client its name, a fixed operation id and the document text. It hands variable writing to
 * OrderedCategoryLoansQueryAdapter and response parsing to OrderedCategoryLoansDataAdapter. Parsed
 * data runs from Data to Ml to a list of channels, each exposed through one of two typed branches,
 * then to a loans page whose entries wrap a shared LoanFragment. Every class compares and hashes
 * by all of its fields, so equal queries and equal results match by value.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.OrderedCategoryLoansDataAdapter
import app.graphql.adapters.OrderedCategoryLoansQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import app.loan.LoanFragment
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The three constructor values are the query's variables. The id is always required, matching Int!
 * in the document. Offset and limit are Optional, so a caller can leave either out of the request
 * instead of sending a value.
 */
class OrderedCategoryLoansQuery(
  val id: Int,
  val offset: Optional<Int?>,
  val limit: Optional<Int?>
) : Query<OrderedCategoryLoansQuery.Data> {
  /**
   * Returns a constant identifier for this operation; it does not depend on the variables, so
   * every instance reports the same value.
   */
  override fun id(): String = "8dc2d251f575d8787aeb1e66768e7a98c5ed55c80a6f3ea056276d2b2044e298"

  override fun name(): String = "OrderedCategoryLoans"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes id, offset and limit as the request variables by delegating to the generated adapter;
   * that adapter, not this class, decides how an absent Optional is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OrderedCategoryLoansQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so that the top-level JSON object of the response is parsed into
   * a Data instance.
   */
  override fun adapter(): Adapter<Data> = OrderedCategoryLoansDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderedCategoryLoansQuery) return false

    if (id != other.id) return false
    if (offset != other.offset) return false
    if (limit != other.limit) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String {
    return "OrderedCategoryLoansQuery(id=$id, offset=$offset, limit=$limit)"
  }

  companion object {
    /**
     * The document wraps the single id in a list for getOrderedChannelsByIds and selects name and
     * one page of loans through inline fragments on LoanChannel and RecLoanChannel. It passes
     * offset and limit to both branches' loans field, and pulls each loan's fields through the
     * loanFragment fragment defined at the end of the same string.
     */
    val OPERATION_DOCUMENT: String = "query OrderedCategoryLoans(\$id: Int!, \$offset: Int, \$limit: Int) { ml { getOrderedChannelsByIds(channelIds: [\$id]) { __typename ... on LoanChannel { name loans(offset: \$offset, limit: \$limit) { totalCount values { __typename ...loanFragment } } } ... on RecLoanChannel { name loans(offset: \$offset, limit: \$limit) { totalCount values { __typename ...loanFragment } } } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
  }

  /**
   * Root of the parsed response; ml is non-null, so this type cannot hold a response without it.
   */
  data class Data(
    val ml: Ml
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ml != other.ml) return false

      return true
    }

    override fun hashCode(): Int = ml.hashCode()

    override fun toString(): String = "Data(ml=$ml)"
  }

  /**
   * Holds the channels returned for the requested ids. The list itself is non-null but each
   * element is nullable, so a caller reading the single requested channel must handle a null
   * entry.
   */
  data class Ml(
    val getOrderedChannelsByIds: List<GetOrderedChannelsById?>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Ml) return false

      if (getOrderedChannelsByIds != other.getOrderedChannelsByIds) return false

      return true
    }

    override fun hashCode(): Int = getOrderedChannelsByIds.hashCode()

    override fun toString(): String = "Ml(getOrderedChannelsByIds=$getOrderedChannelsByIds)"
  }

  /**
   * One channel with its concrete GraphQL type name. The fields asLoanChannel and asRecLoanChannel
   * mirror the two inline fragments in the document, and because both are nullable a reader checks
   * which one is set rather than assuming either.
   */
  data class GetOrderedChannelsById(
    val __typename: String,
    val asLoanChannel: AsLoanChannel?,
    val asRecLoanChannel: AsRecLoanChannel?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetOrderedChannelsById) return false

      if (__typename != other.__typename) return false
      if (asLoanChannel != other.asLoanChannel) return false
      if (asRecLoanChannel != other.asRecLoanChannel) return false

      return true
    }

    /**
     * Nullable branches go through Kotlin's Any?.hashCode(), which gives 0 for null. A channel
     * with neither branch set therefore hashes from __typename alone, as 31 * (31 * h + 0) + 0,
     * where h is the hash of __typename.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + asLoanChannel.hashCode()
      result = 31 * result + asRecLoanChannel.hashCode()
      return result
    }

    override fun toString(): String =
        "GetOrderedChannelsById(__typename=$__typename, asLoanChannel=$asLoanChannel, asRecLoanChannel=$asRecLoanChannel)"
  }

  /**
   * Holds the fields selected when the channel is a LoanChannel; name and loans can each be null
   * on their own.
   */
  data class AsLoanChannel(
    val __typename: String,
    val name: String?,
    val loans: Loans?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsLoanChannel) return false

      if (__typename != other.__typename) return false
      if (name != other.name) return false
      if (loans != other.loans) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + loans.hashCode()
      return result
    }

    override fun toString(): String = "AsLoanChannel(__typename=$__typename, name=$name, loans=$loans)"
  }

  /**
   * One page of loans for the LoanChannel branch. The totalCount field is a non-null Int held
   * apart from values, so it is not derived from the list's size. The values list and each of its
   * entries may be null.
   */
  data class Loans(
    val totalCount: Int,
    val values: List<Value?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loans) return false

      if (totalCount != other.totalCount) return false
      if (values != other.values) return false

      return true
    }

    /**
     * Starts from totalCount itself rather than its hash; for example, totalCount 3 with values
     * null gives 31 * 3 + 0 = 93.
     */
    override fun hashCode(): Int {
      var result = totalCount
      result = 31 * result + values.hashCode()
      return result
    }

    override fun toString(): String = "Loans(totalCount=$totalCount, values=$values)"
  }

  /**
   * A loan entry whose fields are reached through fragments.loanFragment rather than copied here,
   * so the same LoanFragment type serves both channel branches.
   */
  data class Value(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Value) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Value(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the loanFragment spread. It is a separate type from Value1.Fragments even though both
     * carry one LoanFragment, so instances of the two never compare equal.
     */
    data class Fragments(
      val loanFragment: LoanFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (loanFragment != other.loanFragment) return false

        return true
      }

      override fun hashCode(): Int = loanFragment.hashCode()

      override fun toString(): String = "Fragments(loanFragment=$loanFragment)"
    }
  }

  /**
   * Same shape as AsLoanChannel but for the RecLoanChannel branch, using its own Loans1 type so
   * the two branches' pages are distinct classes.
   */
  data class AsRecLoanChannel(
    val __typename: String,
    val name: String?,
    val loans: Loans1?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsRecLoanChannel) return false

      if (__typename != other.__typename) return false
      if (name != other.name) return false
      if (loans != other.loans) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + loans.hashCode()
      return result
    }

    override fun toString(): String = "AsRecLoanChannel(__typename=$__typename, name=$name, loans=$loans)"
  }

  /**
   * Page type for the RecLoanChannel branch. Its fields and hashing match Loans, but a Loans1
   * never equals a Loans because equals requires the same class.
   */
  data class Loans1(
    val totalCount: Int,
    val values: List<Value1?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loans1) return false

      if (totalCount != other.totalCount) return false
      if (values != other.values) return false

      return true
    }

    override fun hashCode(): Int {
      var result = totalCount
      result = 31 * result + values.hashCode()
      return result
    }

    override fun toString(): String = "Loans1(totalCount=$totalCount, values=$values)"
  }

  /**
   * Loan entry inside Loans1, built like Value but with its own nested Fragments type.
   */
  data class Value1(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Value1) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Value1(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the loanFragment spread within the RecLoanChannel branch; its equality and hash come
     * from the wrapped LoanFragment alone.
     */
    data class Fragments(
      val loanFragment: LoanFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (loanFragment != other.loanFragment) return false

        return true
      }

      override fun hashCode(): Int = loanFragment.hashCode()

      override fun toString(): String = "Fragments(loanFragment=$loanFragment)"
    }
  }
}
