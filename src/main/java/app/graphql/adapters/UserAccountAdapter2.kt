/*
 * Maps the "userAccount" object of the repayments-by-year query between JSON and its data class.
 * Its one field, "expectedRepaymentsByYear", is a list of per-year objects.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.UserRepaymentsByYearQuery

internal object UserAccountAdapter2 : Adapter<UserRepaymentsByYearQuery.UserAccount> {
    private val RESPONSE_NAMES: List<String> = listOf("expectedRepaymentsByYear")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRepaymentsByYearQuery.UserAccount {
        var _expectedRepaymentsByYear: List<UserRepaymentsByYearQuery.ExpectedRepaymentsByYear?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapters compose from the inside out. ExpectedRepaymentsByYearAdapter reads
                // one object, obj() adds its braces, the inner nullable() lets an element be null,
                // list() reads the array, and the outer nullable() lets the whole array be null.
                // For example, [null, {...}] gives a two-element list whose first element is null.
                0 -> _expectedRepaymentsByYear = ExpectedRepaymentsByYearAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return UserRepaymentsByYearQuery.UserAccount(
                expectedRepaymentsByYear = _expectedRepaymentsByYear
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRepaymentsByYearQuery.UserAccount) {
        writer.name("expectedRepaymentsByYear")
        ExpectedRepaymentsByYearAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.expectedRepaymentsByYear)
    }
}
