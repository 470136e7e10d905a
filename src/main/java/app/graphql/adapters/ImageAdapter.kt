/*
 * Converts an image entry of the repayments-by-month query, which carries just a url, using the
 * adapter registered in customScalarAdapters for UrlScalar.type in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import api.schema.UrlScalar
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object ImageAdapter : Adapter<UserRepaymentsByMonthQuery.Image> {
    private val FIELD_NAMES = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserRepaymentsByMonthQuery.Image {
        var url: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The scalar adapter is looked up on each call, so it follows whatever is
                // registered in the customScalarAdapters passed in. nullable() turns a JSON null
                // into null before the scalar adapter sees it, and an absent field leaves url
                // null.
                0 -> url = customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return UserRepaymentsByMonthQuery.Image(
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserRepaymentsByMonthQuery.Image,
    ) {
        writer.name("url")
        customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().toJson(writer, customScalarAdapters, value.url)
    }
}
