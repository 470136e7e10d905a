/*
 * Writes the AddCreditByTypeMutation variables through b. Reading is rejected, so this type only
 * goes outward.
 */
package app.graphql.adapters

import app.adapter.SectorEnumAdapter
import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.AddCreditByTypeMutation

object AddCreditByTypeMutationAdapter : b_2<AddCreditByTypeMutation>
{
  override fun a(reader: f_2, customScalarAdapters: p_2): AddCreditByTypeMutation
  {
    // error throws IllegalStateException, so any attempt to read this type fails at once.
    error("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: AddCreditByTypeMutation)
  {
    writer.l("basketId")
    d_2.a.b(writer, customScalarAdapters, value.basketId)

    writer.l("creditType")
    SectorEnumAdapter.b(writer, customScalarAdapters, value.creditType)

    // redemptionCode is written only when it is a g0_2.c_2. For any other value, neither its name
    // nor a value is written, so the output holds just basketId and creditType.
    if (value.redemptionCode is g0_2.c_2)
    {
      writer.l("redemptionCode")
      d_2.e(d_2.i)
        .b(writer, customScalarAdapters, value.redemptionCode as g0_2.c_2<String?>)
    }
  }
}
