/*
 * Converts LoanFragment.Partner to and from a JSON object holding a required "id" and a nullable
 * "name"; fromJson gathers both by index into RESPONSE_NAMES, then builds the partner, and toJson
 * writes id before name.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object LoanIdNameAdapter: Adapter<LoanFragment.Partner> {
    private val RESPONSE_NAMES = listOf("id", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.Partner {
        var id : Int? = null
        var name : String? = null
        loop@ while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id has no default: if the loop ends without key 0, checkNotNull throws
        // IllegalStateException, whereas a missing name just stays null and a repeated key keeps
        // its last value.
        return LoanFragment.Partner(
            id = checkNotNull(id),
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanFragment.Partner
    ) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
