/*
 * Converts between a basket item object and BasketQuery.Value1. a() fills four locals in a loop
 * keyed by RESPONSE_NAMES, then uses __typename to decide whether the same object is read again by
 * AsKivaCardAdapter, by AsLoanReservationAdapter, or by neither. b() writes the four named fields
 * in the same order and then adds whichever fragment values are non-null. The money adapter for
 * price is looked up from customScalarAdapters via MoneyScalar.moneyType on both paths, so the two
 * paths must stay in step.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.l_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.BasketQuery

@Suppress(
    "Unused",
    "RemoveRedundantBackticks",
    "MemberVisibilityCanBePrivate",
    "PropertyName",
    "ClassName",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RedundantSemicolon",
    "RedundantNullableReturnType",
)
internal object BasketItemAdapter : b_2<BasketQuery.Value1> {

  /**
   * A name's position in this list is the index the when branches in a() match on, so reordering
   * or inserting a name means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename","id","price","basketItemType")

  override fun a(reader: f_2, customScalarAdapters: p_2): BasketQuery.Value1 {
    var __typename: String? = null
    var id: Int? = null
    var price: String? = null
    var basketItemType: String? = null

    while (true) {
      // Only indices 0 to 3 map to a field; any other value reaches the else branch and ends the
      // loop.
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a
            .a(reader, customScalarAdapters)
        1 -> id = d_2.b
            .a(reader, customScalarAdapters)
        2 -> price = d_2.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType))
            .a(reader, customScalarAdapters)
        3 -> basketItemType = d_2.i
            .a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment checks below need __typename, so when it is absent this throws
    // IllegalStateException with the message shown.
    check(__typename != null) {
      "__typename was not found"
    }

    // Each fragment whose type condition matches __typename re-reads the object from the start
    var asKivaCard: BasketQuery.AsKivaCard? = null
    if(l_2.a(l_2.c("KivaCard"), customScalarAdapters.c().c(), __typename, customScalarAdapters.c(), null)) {
      reader.E0()
      asKivaCard = AsKivaCardAdapter.a(reader, customScalarAdapters)
    }

    var asLoanReservation: BasketQuery.AsLoanReservation? = null
    if(l_2.a(l_2.c("LoanReservation"), customScalarAdapters.c().c(), __typename, customScalarAdapters.c(), null)) {
      reader.E0()
      asLoanReservation = AsLoanReservationAdapter.a(reader, customScalarAdapters)
    }

    // id is the only field forced non-null here, so a response without it makes id!! throw
    // NullPointerException, while price and basketItemType may stay null.
    return BasketQuery.Value1(
      __typename = __typename,
      id = id!!,
      price = price,
      basketItemType = basketItemType,
      asKivaCard = asKivaCard,
      asLoanReservation = asLoanReservation
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: BasketQuery.Value1) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.l("id")
    d_2.b.b(writer, customScalarAdapters, value.id)
    writer.l("price")
    d_2.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).b(writer, customScalarAdapters, value.price)
    writer.l("basketItemType")
    d_2.i.b(writer, customScalarAdapters, value.basketItemType)
    // Fragment values are written only when present, so an item matching neither type condition
    // produces just the four named fields.
    if (value.asKivaCard != null) {
      AsKivaCardAdapter.b(writer, customScalarAdapters, value.asKivaCard)
    }
    if (value.asLoanReservation != null) {
      AsLoanReservationAdapter.b(writer, customScalarAdapters, value.asLoanReservation)
    }
  }
}
