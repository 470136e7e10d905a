/*
 * Reads and writes the My object of UserAccountQuery, which groups two nullable nested objects:
 * lender, handled by UserAccountLenderAdapter, and userAccount, handled by
 * UserAccountUserAccountAdapter. In both directions the whole nested object goes to its adapter,
 * and only the key names are handled here.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.UserAccountQuery

object UserAccountMyAdapter : Adapter<UserAccountQuery.My> {
    private val RESPONSE_NAMES = listOf("lender", "userAccount")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserAccountQuery.My {
        var lender: UserAccountQuery.Lender? = null
        var userAccount: UserAccountQuery.UserAccount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // lender uses the buffered obj(true) form while userAccount uses plain obj(), so
                // only the lender adapter can rewind inside its object; a missing key leaves that
                // field null.
                0 -> lender = UserAccountLenderAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                1 -> userAccount = UserAccountUserAccountAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return UserAccountQuery.My(
            lender = lender,
            userAccount = userAccount
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserAccountQuery.My
    ) {
        writer.name("lender")
        UserAccountLenderAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.lender)

        // Both keys are written even when their values are null, as explicit JSON nulls.
        writer.name("userAccount")
        UserAccountUserAccountAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.userAccount)
    }
}
