/*
 * Converts FundraisingLoansQuery.FundraisingLoans to and from JSON. The object has three parts: a
 * total count decoded by the custom Long scalar adapter, an optional facets object handed to
 * FundraisingFacetsAdapter, and an optional list of values read by ValueAdapter. fromJson collects
 * whichever keys appear and requires only totalCount.
 */
package app.graphql.adapters

import api.schema.LongScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object FundraisingLoansAdapter : Adapter<FundraisingLoansQuery.FundraisingLoans> {
  private val RESPONSE_NAMES = listOf(
    "totalCount",
    "facets",
    "values",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): FundraisingLoansQuery.FundraisingLoans {
    var totalCount: Long? = null
    var facets: FundraisingLoansQuery.Facets? = null
    var values: List<FundraisingLoansQuery.Value?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() wrapper here because totalCount is required. If the key is
        // absent, totalCount!! below throws.
        0 -> totalCount = customScalarAdapters.responseAdapterFor<Long>(LongScalar.longType).fromJson(reader, customScalarAdapters)
        1 -> facets = FundraisingFacetsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // Unlike facets, each value is buffered with obj(true) and may itself be null, giving
        // List<Value?>?. For example, [null, {...}] yields a two-element list whose first entry is
        // null.
        2 -> values = ValueAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return FundraisingLoansQuery.FundraisingLoans(
      totalCount!!,
      facets,
      values,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FundraisingLoansQuery.FundraisingLoans,
  ) {
    writer.name("totalCount")
    customScalarAdapters.responseAdapterFor<Long>(LongScalar.longType).toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("facets")
    FundraisingFacetsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.facets)
    writer.name("values")
    ValueAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.values)
  }
}
