/*
 * Writes the inputs of a CreateDorveNorSubscriptionMutation; reading is refused. amount,
 * donateAmount and dayOfMonth are written on every call, each after its name, while the four
 * optional inputs are written only when held in g0_2.c_2.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import app.adapter.StringEnumAdapter5
import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.CreateDorveNorSubscriptionMutation

object CreateDorveNorSubscriptionInputAdapter : b_2<CreateDorveNorSubscriptionMutation> {
  /**
   * Any read attempt throws IllegalStateException, so this adapter can only be used on the writing
   * side.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2): CreateDorveNorSubscriptionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: CreateDorveNorSubscriptionMutation) {
    writer.l("amount")
    // amount and donateAmount both go through the adapter registered in customScalarAdapters for
    // MoneyScalar.moneyType, as String values.
    customScalarAdapters.e<String>(MoneyScalar.moneyType).b(writer, customScalarAdapters, value.amount)

    writer.l("donateAmount")
    customScalarAdapters.e<String>(MoneyScalar.moneyType).b(writer, customScalarAdapters, value.donateAmount)

    writer.l("dayOfMonth")
    d_2.b.b(writer, customScalarAdapters, value.dayOfMonth)

    // optional inputs are only written when a value is present
    if (value.isOneTime is g0_2.c_2<*>) {
      writer.l("isOneTime")
      d_2.e(d_2.l).b(writer, customScalarAdapters, value.isOneTime)
    }
    if (value.category is g0_2.c_2<*>) {
      writer.l("category")
      d_2.e(d_2.b(StringEnumAdapter5)).b(writer, customScalarAdapters, value.category)
    }
    if (value.paymentMethodNonce is g0_2.c_2<*>) {
      writer.l("paymentMethodNonce")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.paymentMethodNonce)
    }
    if (value.deviceData is g0_2.c_2<*>) {
      writer.l("deviceData")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.deviceData)
    }
  }
}
