/*
 * Maps SearchFacetsQuery.Country, whose three strings are all handled by d_2.i. a collects
 * isoCode, name and region by the value D0 returns for RESPONSE_NAMES, and b writes them back in
 * the same order.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.SearchFacetsQuery

/**
 * Reads and writes the country entries of [SearchFacetsQuery].
 */
object CountryAdapter : b_2<SearchFacetsQuery.Country>
{
  /**
   * Each name's position equals its branch number in a, so 2 is region. Because all three fields
   * share one adapter, swapping entries here would silently swap fields rather than fail.
   */
  private val RESPONSE_NAMES = listOf("isoCode", "name", "region")

  override fun a(reader: f_2, customScalarAdapters: p_2): SearchFacetsQuery.Country
  {
    var isoCode: String? = null
    var name: String? = null
    var region: String? = null

    loop@while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> isoCode = d_2.i.a(reader, customScalarAdapters)
        1 -> name = d_2.i.a(reader, customScalarAdapters)
        2 -> region = d_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchFacetsQuery.Country(isoCode = isoCode, name = name, region = region)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchFacetsQuery.Country)
  {
    writer.l("isoCode")
    d_2.i.b(writer, customScalarAdapters, value.isoCode)

    writer.l("name")
    d_2.i.b(writer, customScalarAdapters, value.name)

    writer.l("region")
    d_2.i.b(writer, customScalarAdapters, value.region)
  }
}
