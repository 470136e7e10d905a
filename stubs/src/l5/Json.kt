// Stand-in for the obfuscated names of Apollo Kotlin 3's JSON package
// (com.apollographql.apollo3.api.json) that the given code imports from l5. Each wraps the real
// reader or writer and hands every call on to it; the short members are the obfuscated spellings.
package l5

import com.apollographql.apollo3.api.json.JsonReader as ApolloJsonReader
import com.apollographql.apollo3.api.json.JsonWriter as ApolloJsonWriter

/** JsonReader, with D0 = selectName, E0 = rewind, u = nextString. */
class f_2(private val reader: ApolloJsonReader) : ApolloJsonReader by reader {
    fun D0(names: List<String>): Int = reader.selectName(names)

    fun E0() = reader.rewind()

    fun u(): String? = reader.nextString()

    companion object {
        fun of(reader: ApolloJsonReader): f_2 = reader as? f_2 ?: f_2(reader)
    }
}

/** JsonWriter, with l = name, I = value(String). */
class g_2(private val writer: ApolloJsonWriter) : ApolloJsonWriter by writer {
    fun l(name: String): g_2 = apply { writer.name(name) }

    fun I(value: String): g_2 = apply { writer.value(value) }

    companion object {
        fun of(writer: ApolloJsonWriter): g_2 = writer as? g_2 ?: g_2(writer)
    }
}

typealias JsonReader = f_2

typealias JsonWriter = g_2
