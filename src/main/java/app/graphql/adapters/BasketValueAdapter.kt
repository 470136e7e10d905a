/*
 * Reads and writes BasketQuery.Value, an entry with an id, two money amounts, a credit type and an
 * optional promo fund. a() fills locals in a loop that branches on the index of each name in
 * RESPONSE_NAMES, then builds the value. b() writes the same five names in the same order. Both
 * money fields use the adapter looked up for MoneyScalar.moneyType, creditType goes through
 * SectorEnumAdapter, and promoFund is handed to PromoFundAdapter.
 */
package app.graphql.adapters

import app.adapter.SectorEnumAdapter
import h5.b_2
import h5.d_2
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
internal object BasketValueAdapter : b_2<BasketQuery.Value> {

  /**
   * Index 0 is id through index 4 promoFund; the when branches in a() depend on this exact order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id","applied","available","creditType","promoFund")

  override fun a(reader: f_2, customScalarAdapters: p_2): BasketQuery.Value {
    var id: Int? = null
    var applied: String? = null
    var available: String? = null
    var creditType: api.schema.CreditType? = null
    var promoFund: BasketQuery.PromoFund? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> id = d_2.b
            .a(reader, customScalarAdapters)
        1 -> applied = d_2.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType))
            .a(reader, customScalarAdapters)
        2 -> available = d_2.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType))
            .a(reader, customScalarAdapters)
        // b() wraps SectorEnumAdapter in the same way when writing creditType, so the read and the
        // write of this field must be changed together.
        3 -> creditType = d_2.b(SectorEnumAdapter).a(reader, customScalarAdapters)
        4 -> promoFund = d_2.b(d_2.d(PromoFundAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is required: if it never arrived, id!! throws NullPointerException. The other four
    // fields may remain null.
    return BasketQuery.Value(
      id = id!!,
      applied = applied,
      available = available,
      creditType = creditType,
      promoFund = promoFund
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: BasketQuery.Value) {
    writer.l("id")
    d_2.b.b(writer, customScalarAdapters, value.id)
    writer.l("applied")
    d_2.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).b(writer, customScalarAdapters, value.applied)
    writer.l("available")
    d_2.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).b(writer, customScalarAdapters, value.available)
    writer.l("creditType")
    d_2.b(SectorEnumAdapter).b(writer, customScalarAdapters, value.creditType)
    writer.l("promoFund")
    d_2.b(d_2.d(PromoFundAdapter, false, 1, null)).b(writer, customScalarAdapters, value.promoFund)
  }
}
