/*
 * Maps the top-level data of UserRepaymentsByMonthQuery, whose single nullable field my is read
 * and written through UserRepaymentsMyAdapter wrapped with obj() and nullable().
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object UserRepaymentsDataAdapter : Adapter<UserRepaymentsByMonthQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("my")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserRepaymentsByMonthQuery.Data {
        var my: UserRepaymentsByMonthQuery.My? = null
        // Loops until selectName returns an index other than 0; a response without my yields Data
        // with my set to null.
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> my =
                    UserRepaymentsMyAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return UserRepaymentsByMonthQuery.Data(
            my = my
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UserRepaymentsByMonthQuery.Data,
    ) {
        // The key is written even when value.my is null.
        writer.name("my")
        UserRepaymentsMyAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.my)
    }
}
