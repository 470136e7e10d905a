/*
 * Reads and writes a user account from UserRepaymentsByMonthQuery, which carries one optional list
 * of repayment details. Each list entry may be null, and non-null entries are decoded by
 * UserRepaymentsDetailAdapter.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object UserRepaymentsUserAccountAdapter : Adapter<UserRepaymentsByMonthQuery.UserAccount> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters)
            : UserRepaymentsByMonthQuery.UserAccount {
        var expectedRepaymentsDetail:List<UserRepaymentsByMonthQuery.ExpectedRepaymentsDetail?>? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the list and its elements are nullable, so [null, {...}] becomes a
                // two-element list with null first, and a missing field leaves the whole list
                // null.
                0 -> expectedRepaymentsDetail =
                        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(UserRepaymentsDetailAdapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! is used, so no missing input makes this throw.
        return UserRepaymentsByMonthQuery.UserAccount(expectedRepaymentsDetail = expectedRepaymentsDetail)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
            value:UserRepaymentsByMonthQuery.UserAccount) {
        writer.name("expectedRepaymentsDetail")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(UserRepaymentsDetailAdapter)))).toJson(writer,
             customScalarAdapters, value.expectedRepaymentsDetail)
    }

    /**
     * The single entry matches branch 0 in fromJson.
     */
    private val RESPONSE_NAMES:List<String> = listOf("expectedRepaymentsDetail")
}
