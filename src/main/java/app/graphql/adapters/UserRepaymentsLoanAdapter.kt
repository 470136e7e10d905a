/*
 * Reads and writes a loan inside the repayments-by-month query: a required id, name and image,
 * plus optional userProperties. Nested objects are delegated to ImageAdapter and
 * UserPropertiesAdapter, each wrapped with obj() to handle the object's braces; only
 * userProperties is also wrapped with nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object UserRepaymentsLoanAdapter : Adapter<UserRepaymentsByMonthQuery.Loan> {
    private val FIELD_NAMES = listOf("id", "name", "image", "userProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRepaymentsByMonthQuery.Loan {
        var id: Int? = null
        var name: String? = null
        var image: UserRepaymentsByMonthQuery.Image? = null
        var userProperties: UserRepaymentsByMonthQuery.UserProperties? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // image has no nullable() wrapper, so a JSON null here goes straight to
                // ImageAdapter's object wrapper rather than being turned into null.
                2 -> image = ImageAdapter.obj().fromJson(reader, customScalarAdapters)
                3 -> userProperties = UserPropertiesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        // id, name and image are checked with !!, so a response missing any of them throws
        // NullPointerException here. userProperties may be absent and then stays null.
        return UserRepaymentsByMonthQuery.Loan(
            id = id!!,
            name = name!!,
            image = image!!,
            userProperties = userProperties
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRepaymentsByMonthQuery.Loan) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        // Written through obj() without nullable(), which matches the non-null image property.
        writer.name("image")
        ImageAdapter.obj().toJson(writer, customScalarAdapters, value.image)

        writer.name("userProperties")
        UserPropertiesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userProperties)
    }
}
