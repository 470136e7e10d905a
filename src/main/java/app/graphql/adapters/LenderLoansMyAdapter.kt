/*
 * Handles the "my" object of LenderLoansQuery, whose only field, a nullable loans object, is
 * delegated to LenderLoansAdapter in both directions.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LenderLoansQuery

object LenderLoansMyAdapter : Adapter<LenderLoansQuery.My> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : LenderLoansQuery.My {
        var loans:LenderLoansQuery.Loans? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null for loans, or no loans field at all, leaves loans null, and My is
                // still built.
                0 -> loans = Adapters.nullable(Adapters.obj(LenderLoansAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LenderLoansQuery.My(loans = loans)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:LenderLoansQuery.My) {
        writer.name("loans")
        Adapters.nullable(Adapters.obj(LenderLoansAdapter)).toJson(writer, customScalarAdapters, value.loans)
    }

    /**
     * This single entry gives index 0; any other result from selectName ends the loop.
     */
    private val RESPONSE_NAMES:List<String> = listOf("loans")
}
