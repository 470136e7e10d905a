/*
 * Maps a key/value entry of FundraisingLoansQuery. The key is a plain string, and the value is a
 * Long that passes through the object customScalarAdapters returns for LongScalar.longType. Both
 * fields are required, so a partial entry fails instead of producing a Gender.
 */
package app.graphql.adapters

import api.schema.LongScalar
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object FundraisingGenderAdapter : Adapter<FundraisingLoansQuery.Gender> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters)
            : FundraisingLoansQuery.Gender {
        var key:String? = null
        var value:Long? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // The value is not read with a built-in Int or String adapter. Its JSON form
                // therefore depends on what customScalarAdapters holds for LongScalar.longType,
                // and toJson uses the same lookup so that both directions agree.
                1 -> value =
                        customScalarAdapters.e<Long>(LongScalar.longType).fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // If either key or value is absent, the matching !! throws NullPointerException.
        return FundraisingLoansQuery.Gender(key = key!!, value = value!!)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
            value:FundraisingLoansQuery.Gender) {
        writer.name("key")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        customScalarAdapters.e<Long>(LongScalar.longType).toJson(writer,
            customScalarAdapters, value.value)
    }

    /**
     * Index 0 maps to key and index 1 maps to value in the when above.
     */
    private val RESPONSE_NAMES:List<String> = listOf("key", "value")
}
