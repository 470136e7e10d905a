/*
 * Maps AddCreditByTypeMutation.Shop, a single nullable Boolean addCreditByType handled by d_2.l in
 * both directions.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.AddCreditByTypeMutation

object ShopAdapter : b_2<AddCreditByTypeMutation.Shop>
{
  private val RESPONSE_NAMES = listOf("addCreditByType")

  override fun a(reader: f_2, customScalarAdapters: p_2): AddCreditByTypeMutation.Shop
  {
    var addCreditByType: Boolean? = null

    while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        // Only position 0 is known here. Any other result ends reading, and a missing flag leaves
        // addCreditByType null instead of failing.
        0 -> addCreditByType = d_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return AddCreditByTypeMutation.Shop(addCreditByType = addCreditByType)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: AddCreditByTypeMutation.Shop)
  {
    // b calls writer.l for the name even when the flag is null.
    writer.l("addCreditByType")
    d_2.l.b(writer, customScalarAdapters, value.addCreditByType)
  }
}
