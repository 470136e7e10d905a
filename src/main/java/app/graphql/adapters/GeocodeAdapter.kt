/*
 * Reads and writes LendingActionsQuery.Geocode: latitude and longitude as Double through d_2.j,
 * and a nested country object handed to LendingActionsCountryAdapter. All three stay nullable, so
 * a geocode missing any of them is still built.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.LendingActionsQuery

object GeocodeAdapter : b_2<LendingActionsQuery.Geocode> {
  override fun a(reader: f_2, customScalarAdapters: p_2): LendingActionsQuery.Geocode {
    var latitude: Double? = null
    var longitude: Double? = null
    var country: LendingActionsQuery.Country? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> latitude = d_2.j.a(reader, customScalarAdapters)
        1 -> longitude = d_2.j.a(reader, customScalarAdapters)
        // The nested country is read entirely by LendingActionsCountryAdapter, and the write side
        // wraps it the same way, so both directions agree.
        2 -> country = d_2.b(d_2.d(LendingActionsCountryAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return LendingActionsQuery.Geocode(
      latitude = latitude,
      longitude = longitude,
      country = country
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LendingActionsQuery.Geocode) {
    writer.l("latitude")
    d_2.j.b(writer, customScalarAdapters, value.latitude)
    writer.l("longitude")
    d_2.j.b(writer, customScalarAdapters, value.longitude)
    writer.l("country")
    d_2.b(d_2.d(LendingActionsCountryAdapter, false, 1, null)).b(writer, customScalarAdapters, value.country)
  }

  private val RESPONSE_NAMES = listOf("latitude", "longitude", "country")
}
