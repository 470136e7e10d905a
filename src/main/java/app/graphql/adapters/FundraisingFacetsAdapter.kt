/*
 * Converts FundraisingLoansQuery.Facets to and from JSON. The object has a required __typename
 * plus six optional lists, and each list's elements are parsed by their own nested adapter.
 * fromJson records each key it meets into a local and builds the Facets when selectName stops
 * matching. toJson writes all seven names in list order. Every list uses the same
 * obj(false).list().nullable() chain, so each element adapter gets its object braces from obj().
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object FundraisingFacetsAdapter : Adapter<FundraisingLoansQuery.Facets> {
  /**
   * The position of each name here selects the when branch in fromJson. For example, entry 1 is
   * gender and entry 6 is themes.
   */
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "gender",
    "isIndividual",
    "isoCode",
    "partnerId",
    "sectorId",
    "themes",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): FundraisingLoansQuery.Facets {
    var __typename: String? = null
    var gender: List<FundraisingLoansQuery.Gender>? = null
    var isIndividual: List<FundraisingLoansQuery.IsIndividual>? = null
    var isoCode: List<FundraisingLoansQuery.IsoCode>? = null
    var partnerId: List<FundraisingLoansQuery.PartnerId>? = null
    var sectorId: List<FundraisingLoansQuery.SectorId>? = null
    var themes: List<FundraisingLoansQuery.Theme>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // In obj(false).list().nullable(), only the list as a whole may be null, not its elements.
        // A JSON array that contains null fails here instead of yielding a null entry.
        1 -> gender = FundraisingGenderAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> isIndividual = IsIndividualAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        3 -> isoCode = IsoCodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        4 -> partnerId = FundraisingPartnerIdAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        5 -> sectorId = FundraisingSectorIdAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        6 -> themes = ThemeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is checked for presence. An empty object {} leaves it null, so __typename!!
    // throws, while all six lists may stay null.
    return FundraisingLoansQuery.Facets(
      __typename!!,
      gender,
      isIndividual,
      isoCode,
      partnerId,
      sectorId,
      themes,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FundraisingLoansQuery.Facets,
  ) {
    // Null lists are written as JSON null through nullable(), so toJson always writes all seven
    // keys.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("gender")
    FundraisingGenderAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.gender)
    writer.name("isIndividual")
    IsIndividualAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.isIndividual)
    writer.name("isoCode")
    IsoCodeAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.isoCode)
    writer.name("partnerId")
    FundraisingPartnerIdAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.partnerId)
    writer.name("sectorId")
    FundraisingSectorIdAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.sectorId)
    writer.name("themes")
    ThemeAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.themes)
  }
}
