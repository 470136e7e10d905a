/*
 * Reads and writes the UserAccount object of UserAccountQuery: three nullable strings, three
 * nullable flags and one required flag, public. fromJson fills local variables from whichever of
 * the seven keys appear, in any order, and then builds the record. toJson writes all seven keys
 * back in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.UserAccountQuery

object UserAccountUserAccountAdapter : Adapter<UserAccountQuery.UserAccount> {
    /**
     * Each key's index is the branch number in fromJson, so this list and the when branches must
     * change together.
     */
    private val RESPONSE_NAMES =
        listOf("email", "firstName", "lastName", "donateRepayments", "public", "piiSharingOptOut", "cookieOptOut")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserAccountQuery.UserAccount {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var donateRepayments: Boolean? = null
        var public: Boolean? = null
        var piiSharingOptOut: Boolean? = null
        var cookieOptOut: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> donateRepayments =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                // public is read with the non-null BooleanAdapter, so a JSON null here fails while
                // reading, unlike the other flags.
                4 -> public = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> piiSharingOptOut =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                6 -> cookieOptOut = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response that omits public reaches this point with public still null, and the !! then
        // throws a NullPointerException; every other field may stay null.
        return UserAccountQuery.UserAccount(
            email = email,
            firstName = firstName,
            lastName = lastName,
            donateRepayments = donateRepayments,
            public = public!!,
            piiSharingOptOut = piiSharingOptOut,
            cookieOptOut = cookieOptOut
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserAccountQuery.UserAccount
    ) {
        // Null strings and flags are written as explicit JSON null rather than left out, so a
        // written object always carries all seven keys; for example, a null email gives "email":
        // null.
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("donateRepayments")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.donateRepayments)
        writer.name("public")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.public)
        writer.name("piiSharingOptOut")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.piiSharingOptOut)
        writer.name("cookieOptOut")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.cookieOptOut)
    }
}
