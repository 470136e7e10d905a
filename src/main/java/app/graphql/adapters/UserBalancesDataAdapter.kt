/*
 * Maps UserBalancesQuery.Data, whose one entry, my, is delegated to UserBalancesMyAdapter wrapped
 * in d_2.b(d_2.d(..., false, 1, null)) on both the read and the write path.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserBalancesQuery

object UserBalancesDataAdapter : b_2<UserBalancesQuery.Data>
{
  private val RESPONSE_NAMES = listOf("my")

  override fun a(reader: f_2, customScalarAdapters: p_2): UserBalancesQuery.Data
  {
    var my: UserBalancesQuery.My? = null

    while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> my = d_2.b(d_2.d(UserBalancesMyAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A result without my yields Data with my null, and nothing here treats that as an error.
    return UserBalancesQuery.Data(my = my)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserBalancesQuery.Data)
  {
    writer.l("my")
    d_2.b(d_2.d(UserBalancesMyAdapter, false, 1, null))
      .b(writer, customScalarAdapters, value.my)
  }
}
