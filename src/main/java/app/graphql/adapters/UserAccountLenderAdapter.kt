/*
 * Reads and writes the lender object of UserAccountQuery as a __typename plus a fragment. Parsing
 * makes two passes over the same JSON object: the first collects __typename, then the reader is
 * rewound and the private fragments adapter lets PartnerAdapter read the object again from its
 * start. This works only when the reader can move back to the start of the object. On writing,
 * __typename and the fragment's fields go into the one enclosing object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.PartnerAdapter
import org.lanralor.lending.network.queries.UserAccountQuery

object UserAccountLenderAdapter : Adapter<UserAccountQuery.Lender> {
    private val FIELD_NAMES =
        listOf(
            "__typename",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserAccountQuery.Lender {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fragments are read again from the start of the same object

        reader.rewind()
        val fragments = UserAccountFragmentsAdapter.fromJson(reader, customScalarAdapters)

        // __typename!! throws NullPointerException if the first pass found no __typename.
        return UserAccountQuery.Lender(
            __typename!!,
            fragments,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserAccountQuery.Lender,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        UserAccountFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object UserAccountFragmentsAdapter : Adapter<UserAccountQuery.Lender.Fragments> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): UserAccountQuery.Lender.Fragments {
            // This rewind makes the fragment read start at the beginning of the object, wherever
            // the reader was left. PartnerAdapter therefore sees every field, including ones
            // already consumed by the first pass.
            reader.rewind()
            val lenderFragment = PartnerAdapter.fromJson(reader, customScalarAdapters)

            return UserAccountQuery.Lender.Fragments(
                lenderFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserAccountQuery.Lender.Fragments,
        ) {
            PartnerAdapter.toJson(writer, customScalarAdapters, value.lenderFragment)
        }
    }
}
