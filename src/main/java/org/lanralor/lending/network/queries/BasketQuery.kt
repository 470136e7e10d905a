/*
 * Describes one GraphQL read of a basket by its id: the query text, a fixed operation identifier
 * and name, and typed result classes that mirror the selection. A caller builds BasketQuery with a
 * basketId. serializeVariables hands that id to BasketQueryAdapter, and adapter() wraps
 * BasketDataAdapter so a response can become a Data tree of Shop, Basket, credits, totals and
 * items. Each nested class compares, hashes and prints by its own fields alone, so results with
 * equal field values are interchangeable as map keys or set members.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.BasketDataAdapter
import app.graphql.adapters.BasketQueryAdapter
import app.loan.LoanFragment
import app.loan.ShopTotals
import h5.b_2
import h5.d_2
import h5.e0_2
import h5.i0_2
import h5.p_2
import java.util.Date
import l5.g_2
import api.schema.CreditType

/**
 * basketId is the only state. It fills the document's non-null $basketId variable, so it must
 * always be supplied, and the query's equality rests on it alone.
 */
class BasketQuery(
  val basketId: String
) : i0_2<BasketQuery.Data> {
  /**
   * Returns the same fixed string for every instance, whatever basketId holds; it is not computed
   * from the document text at run time.
   */
  override fun id(): String = "7598bad00bc3e837cd7c21da36f89522fa6e604499b2a7ecf8843a6c6c0272dc"

  /**
   * Matches the operation name in the document's "query Basket" header.
   */
  override fun name(): String = "Basket"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Passes the writer, the custom scalar adapters and this query to BasketQueryAdapter.b. basketId
   * is the only variable the document declares.
   */
  override fun serializeVariables(writer: g_2, customScalarAdapters: p_2) {
    BasketQueryAdapter.b(writer, customScalarAdapters, this)
  }

  /**
   * Obtained from d_2.d, which is given BasketDataAdapter and false.
   */
  override fun adapter(): b_2<Data> = d_2.d(BasketDataAdapter, false)

  /**
   * Two queries are equal exactly when their basketId strings are equal, so building a query for
   * the same basket twice gives equal objects.
   */
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is BasketQuery) return false
    if(basketId != other.basketId) return false
    return true
  }

  /**
   * Hashes only basketId, which keeps it consistent with equals.
   */
  override fun hashCode(): Int = basketId.hashCode()

  override fun toString(): String = "BasketQuery(basketId=$basketId)"

  /**
   * Root of the result. shop is nullable, so a response with no shop still yields a Data whose
   * shop is null.
   */
  data class Data(
    val shop: Shop?
  ) : e0_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Data) return false
      if(shop != other.shop) return false
      return true
    }

    /**
     * A null shop hashes to 0, because Kotlin's hashCode on a null receiver returns 0.
     */
    override fun hashCode(): Int = shop.hashCode()

    override fun toString(): String = "Data(shop=$shop)"
  }

  data class Shop(
    val basket: Basket?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Shop) return false
      if(basket != other.basket) return false
      return true
    }

    override fun hashCode(): Int = basket.hashCode()

    override fun toString(): String = "Shop(basket=$basket)"
  }

  /**
   * Every field is nullable, so each part of the basket can be absent on its own.
   */
  data class Basket(
    val hasFreeCredits: Boolean?,
    val credits: Credits?,
    val totals: Totals?,
    val items: Items?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Basket) return false
      if(hasFreeCredits != other.hasFreeCredits) return false
      if(credits != other.credits) return false
      if(totals != other.totals) return false
      if(items != other.items) return false
      return true
    }

    /**
     * Fields are folded in declaration order with multiplier 31. With all four null the result is
     * 0. With only hasFreeCredits = true it is 1231 * 31^3 = 36672721. Int overflow wraps
     * silently, which is harmless for hashing.
     */
    override fun hashCode(): Int {
      var result = hasFreeCredits.hashCode()
      result = 31 * result + credits.hashCode()
      result = 31 * result + totals.hashCode()
      result = 31 * result + items.hashCode()
      return result
    }

    override fun toString(): String = 
        "Basket(hasFreeCredits=$hasFreeCredits, credits=$credits, totals=$totals, items=$items)"
  }

  /**
   * totalCount is a non-null count kept apart from values, and values may be null or hold null
   * entries. Nothing here checks that the count and the list size agree.
   */
  data class Credits(
    val totalCount: Int,
    val values: List<Value?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Credits) return false
      if(totalCount != other.totalCount) return false
      if(values != other.values) return false
      return true
    }

    /**
     * Seeded with totalCount itself. For example, totalCount 2 with values null gives 31*2+0 = 62.
     * An empty list gives 63 instead, because an empty list hashes to 1, so null and empty stay
     * distinct.
     */
    override fun hashCode(): Int {
      var result = totalCount
      result = 31 * result + values.hashCode()
      return result
    }

    override fun toString(): String = "Credits(totalCount=$totalCount, values=$values)"
  }

  /**
   * applied and available are kept as strings, so they compare as text: "5.0" and "5.00" make two
   * Values unequal.
   */
  data class Value(
    val id: Int,
    val applied: String?,
    val available: String?,
    val creditType: CreditType?,
    val promoFund: PromoFund?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Value) return false
      if(id != other.id) return false
      if(applied != other.applied) return false
      if(available != other.available) return false
      if(creditType != other.creditType) return false
      if(promoFund != other.promoFund) return false
      return true
    }

    /**
     * Seeded with id, then each nullable field adds 0 when it is null.
     */
    override fun hashCode(): Int {
      var result = id
      result = 31 * result + applied.hashCode()
      result = 31 * result + available.hashCode()
      result = 31 * result + creditType.hashCode()
      result = 31 * result + promoFund.hashCode()
      return result
    }

    override fun toString(): String = 
        "Value(id=$id, applied=$applied, available=$available, creditType=$creditType, promoFund=$promoFund)"
  }

  /**
   * Holds only the promo fund's display name, which the document selects under promoFund.
   */
  data class PromoFund(
    val displayName: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is PromoFund) return false
      if(displayName != other.displayName) return false
      return true
    }

    override fun hashCode(): Int = displayName.hashCode()

    override fun toString(): String = "PromoFund(displayName=$displayName)"
  }

  /**
   * __typename is non-null. The shopTotals fragment spread from the document is reached through
   * fragments.shopTotals rather than through fields on this class.
   */
  data class Totals(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Totals) return false
      if(__typename != other.__typename) return false
      if(fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Totals(__typename=$__typename, fragments=$fragments)"

    /**
     * Nested in Totals. The Fragments class inside Loan is a separate type with the same simple
     * name.
     */
    data class Fragments(
      val shopTotals: ShopTotals
    ) {
      override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is Fragments) return false
        if(shopTotals != other.shopTotals) return false
        return true
      }

      override fun hashCode(): Int = shopTotals.hashCode()

      override fun toString(): String = "Fragments(shopTotals=$shopTotals)"
    }
  }

  /**
   * Equality compares values element by element in order, so the same items in a different order
   * make two Items unequal.
   */
  data class Items(
    val values: List<Value1?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Items) return false
      if(values != other.values) return false
      return true
    }

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = "Items(values=$values)"
  }

  /**
   * One basket item. __typename, id, price and basketItemType come from the selection shared by
   * all items. The last two fields mirror the document's two inline fragments, "... on KivaCard"
   * and "... on LoanReservation".
   */
  data class Value1(
    val __typename: String,
    val id: Int,
    val price: String?,
    val basketItemType: String?,
    val asKivaCard: AsKivaCard?,
    val asLoanReservation: AsLoanReservation?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Value1) return false
      if(__typename != other.__typename) return false
      if(id != other.id) return false
      if(price != other.price) return false
      if(basketItemType != other.basketItemType) return false
      if(asKivaCard != other.asKivaCard) return false
      if(asLoanReservation != other.asLoanReservation) return false
      return true
    }

    /**
     * __typename seeds the hash, and id is added as its raw Int value, which equals its own hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id
      result = 31 * result + price.hashCode()
      result = 31 * result + basketItemType.hashCode()
      result = 31 * result + asKivaCard.hashCode()
      result = 31 * result + asLoanReservation.hashCode()
      return result
    }

    override fun toString(): String = 
        "Value1(__typename=$__typename, id=$id, price=$price, basketItemType=$basketItemType, asKivaCard=$asKivaCard, asLoanReservation=$asLoanReservation)"
  }

  /**
   * Repeats id, price and basketItemType from the shared selection and adds fields chosen only for
   * the card type. quantity is a string rather than a number. idsInGroup may be null or contain
   * null entries.
   */
  data class AsKivaCard(
    val __typename: String,
    val id: Int,
    val price: String?,
    val basketItemType: String?,
    val idsInGroup: List<Int?>?,
    val quantity: String?,
    val kivaCardObject: KivaCardObject?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is AsKivaCard) return false
      if(__typename != other.__typename) return false
      if(id != other.id) return false
      if(price != other.price) return false
      if(basketItemType != other.basketItemType) return false
      if(idsInGroup != other.idsInGroup) return false
      if(quantity != other.quantity) return false
      if(kivaCardObject != other.kivaCardObject) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id
      result = 31 * result + price.hashCode()
      result = 31 * result + basketItemType.hashCode()
      result = 31 * result + idsInGroup.hashCode()
      result = 31 * result + quantity.hashCode()
      result = 31 * result + kivaCardObject.hashCode()
      return result
    }

    override fun toString(): String = 
        "AsKivaCard(__typename=$__typename, id=$id, price=$price, basketItemType=$basketItemType, idsInGroup=$idsInGroup, quantity=$quantity, kivaCardObject=$kivaCardObject)"
  }

  /**
   * deliveryType is a plain nullable string; any non-null value is accepted.
   */
  data class KivaCardObject(
    val deliveryType: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is KivaCardObject) return false
      if(deliveryType != other.deliveryType) return false
      return true
    }

    override fun hashCode(): Int = deliveryType.hashCode()

    override fun toString(): String = "KivaCardObject(deliveryType=$deliveryType)"
  }

  /**
   * expiryTime is a java.util.Date, whose equals compares millisecond time values. Two
   * reservations that differ by one millisecond of expiry are unequal.
   */
  data class AsLoanReservation(
    val __typename: String,
    val id: Int,
    val price: String?,
    val basketItemType: String?,
    val donateRepayments: Boolean?,
    val expiryTime: Date?,
    val loan: Loan?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is AsLoanReservation) return false
      if(__typename != other.__typename) return false
      if(id != other.id) return false
      if(price != other.price) return false
      if(basketItemType != other.basketItemType) return false
      if(donateRepayments != other.donateRepayments) return false
      if(expiryTime != other.expiryTime) return false
      if(loan != other.loan) return false
      return true
    }

    /**
     * donateRepayments and expiryTime each add 0 when null, so null and a value whose hash is 0
     * cannot be told apart by hash alone. equals still separates them.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id
      result = 31 * result + price.hashCode()
      result = 31 * result + basketItemType.hashCode()
      result = 31 * result + donateRepayments.hashCode()
      result = 31 * result + expiryTime.hashCode()
      result = 31 * result + loan.hashCode()
      return result
    }

    override fun toString(): String = 
        "AsLoanReservation(__typename=$__typename, id=$id, price=$price, basketItemType=$basketItemType, donateRepayments=$donateRepayments, expiryTime=$expiryTime, loan=$loan)"
  }

  /**
   * Inside Loan, the name Fragments resolves to Loan.Fragments below and not to Totals.Fragments,
   * because the nested class shadows it.
   */
  data class Loan(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Loan) return false
      if(__typename != other.__typename) return false
      if(fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Loan(__typename=$__typename, fragments=$fragments)"

    /**
     * Wraps the loanFragment spread, so loan details are read through loan.fragments.loanFragment.
     */
    data class Fragments(
      val loanFragment: LoanFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is Fragments) return false
        if(loanFragment != other.loanFragment) return false
        return true
      }

      override fun hashCode(): Int = loanFragment.hashCode()

      override fun toString(): String = "Fragments(loanFragment=$loanFragment)"
    }
  }

  companion object {
    /**
     * This is a getter with no backing field, so each access returns the literal text. The \$
     * escapes keep $basketId as query text instead of Kotlin interpolation. The text ends with
     * definitions of the shopTotals and loanFragment fragments that the ShopTotals and
     * LoanFragment types hold.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Basket(\$basketId: String!) { shop(basketId: \$basketId) { basket { hasFreeCredits credits { totalCount values { id applied available creditType promoFund { displayName } } } totals { __typename ...shopTotals } items { values { __typename id price basketItemType ... on KivaCard { id idsInGroup quantity kivaCardObject { deliveryType } } ... on LoanReservation { donateRepayments expiryTime loan { __typename ...loanFragment } } } } } } }  fragment shopTotals on ShopTotals { depositTotals { depositTotal kivaCreditUsed kivaCreditAdded } creditAmountNeeded creditAppliedTotal creditAvailableTotal donationTotal itemTotal kivaCreditAvailableTotal kivaCreditAppliedTotal kivaCreditRemaining kivaCreditToReapply loanReservationTotal bonusAvailableTotal bonusAppliedTotal redemptionCodeAppliedTotal redemptionCodeAvailableTotal }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
  }
}
