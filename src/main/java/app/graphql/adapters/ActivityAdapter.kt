/*
 * Maps SearchFacetsQuery.Activity both ways. a fills id and name from the value D0 returns for
 * RESPONSE_NAMES, and b writes the same two names, each followed by its value, in list order.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.SearchFacetsQuery

/**
 * Reads and writes the activity entries of [SearchFacetsQuery].
 */
object ActivityAdapter : b_2<SearchFacetsQuery.Activity>
{
  /**
   * Each name's position here is its branch number in a, so reordering the list means the branches
   * must be reordered too.
   */
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun a(reader: f_2, customScalarAdapters: p_2): SearchFacetsQuery.Activity
  {
    var id: Int? = null
    var name: String? = null

    // A name that never appears leaves its field null, and a repeated one overwrites the earlier
    // value.
    loop@ while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> id = d_2.k.a(reader, customScalarAdapters)
        1 -> name = d_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchFacetsQuery.Activity(id = id, name = name)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchFacetsQuery.Activity)
  {
    writer.l("id")
    d_2.k.b(writer, customScalarAdapters, value.id)

    writer.l("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
  }
}
