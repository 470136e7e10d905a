/*
 * Converts the "my" object of UserRepaymentsByMonthQuery, whose one nullable userAccount field is
 * delegated to UserRepaymentsUserAccountAdapter. Nothing here is required, so an empty object
 * decodes to My(userAccount = null).
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object UserRepaymentsMyAdapter : Adapter<UserRepaymentsByMonthQuery.My> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters)
            : UserRepaymentsByMonthQuery.My {
        var userAccount:UserRepaymentsByMonthQuery.UserAccount? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null or a missing field leaves userAccount null.
                0 -> userAccount = Adapters.nullable(Adapters.obj(UserRepaymentsUserAccountAdapter)).fromJson(reader,
                     customScalarAdapters)
                else -> break
            }
        }
        return UserRepaymentsByMonthQuery.My(userAccount = userAccount)
    }

    /**
     * Writes the "userAccount" key even when the value is null.
     */
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
            value:UserRepaymentsByMonthQuery.My) {
        writer.name("userAccount")
        Adapters.nullable(Adapters.obj(UserRepaymentsUserAccountAdapter)).toJson(writer, customScalarAdapters,
            value.userAccount)
    }

    /**
     * Index 0 corresponds to userAccount.
     */
    private val RESPONSE_NAMES:List<String> = listOf("userAccount")
}
