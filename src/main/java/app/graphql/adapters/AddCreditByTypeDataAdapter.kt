/*
 * Moves the shop field of AddCreditByTypeMutation.Data in both directions: a reads it through
 * ShopAdapter wrapped first by d_2.c and then by d_2.b, and b passes the key shop to writer.l
 * before writing the value with the same wrapped adapter.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.AddCreditByTypeMutation

object AddCreditByTypeDataAdapter : b_2<AddCreditByTypeMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "shop"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): AddCreditByTypeMutation.Data {
    var shop: AddCreditByTypeMutation.Shop? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> shop = d_2.b(d_2.c(ShopAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddCreditByTypeMutation.Data(
      shop = shop
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: AddCreditByTypeMutation.Data) {
    writer.l("shop")
    d_2.b(d_2.c(ShopAdapter)).b(writer, customScalarAdapters, value.shop)
  }
}
