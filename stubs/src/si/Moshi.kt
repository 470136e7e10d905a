// Stand-in for the obfuscated names of Moshi (com.squareup.moshi) that the given code imports from
// si: the adapter base class with its short members, wrappers of the reader and writer that hand
// every call on to the real ones, and the Moshi instance with its builder. The annotations are type
// aliases of the real ones, so the real Moshi sees them.
package si

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Json. */
typealias g_2 = com.squareup.moshi.Json

/** JsonClass. */
typealias i_2 = com.squareup.moshi.JsonClass

/** JsonAdapter, with b = fromJson and g = toJson. */
abstract class h_2<T> : JsonAdapter<T>() {
    abstract fun b(reader: m_2): T?

    abstract fun g(writer: r_2, value: T?)

    final override fun fromJson(reader: JsonReader): T? = b(m_2(reader))

    final override fun toJson(writer: JsonWriter, value: T?) = g(r_2(writer), value)

    /** A library adapter seen through the short members. */
    private class Wrapped<T>(private val adapter: JsonAdapter<T>) : h_2<T>() {
        override fun b(reader: m_2): T? = adapter.fromJson(reader.reader)

        override fun g(writer: r_2, value: T?) = adapter.toJson(writer.writer, value)

        override fun toString(): String = adapter.toString()
    }

    companion object {
        fun <T> of(adapter: JsonAdapter<T>): h_2<T> = adapter as? h_2<T> ?: Wrapped(adapter)
    }
}

/**
 * JsonReader, with c = beginObject, h = endObject, P = selectName, Z = skipName and C = skipValue;
 * b_2 = JsonReader.Options, made by b_2.a (Options.of).
 */
class m_2(val reader: JsonReader) {
    fun c() = reader.beginObject()

    fun h() = reader.endObject()

    fun hasNext(): Boolean = reader.hasNext()

    fun P(options: b_2): Int = reader.selectName(options.options)

    fun Z() = reader.skipName()

    fun C() = reader.skipValue()

    class b_2 private constructor(val options: JsonReader.Options) {
        companion object {
            fun a(vararg names: String): b_2 = b_2(JsonReader.Options.of(*names))
        }
    }
}

/** JsonWriter, with c = beginObject, o = name and n = endObject. */
class r_2(val writer: JsonWriter) {
    fun c(): r_2 = apply { writer.beginObject() }

    fun o(name: String): r_2 = apply { writer.name(name) }

    fun n(): r_2 = apply { writer.endObject() }
}

/**
 * Moshi, with f = adapter(type, annotations, fieldName); b_2 = Moshi.Builder, with c = add and
 * d = build.
 */
class u_2(val moshi: Moshi) {
    fun <T> f(type: Type, annotations: Set<Annotation>, fieldName: String): h_2<T> =
        h_2.of(moshi.adapter(type, annotations, fieldName))

    class b_2 {
        // First, so that it answers before any added factory looks for generated adapters itself.
        private val builder = Moshi.Builder().add(GeneratedAdapters)

        fun c(factory: JsonAdapter.Factory): b_2 = apply { builder.add(factory) }

        fun d(): u_2 = u_2(builder.build())
    }

    /**
     * The adapters generated for classes annotated with i_2 whose constructor takes this u_2 rather
     * than the library's Moshi, found by the same name rule as the library's own lookup. Public so
     * that a Moshi built from the library's own builder can find them too.
     */
    object GeneratedAdapters : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.isNotEmpty()) return null
            val rawType = Types.getRawType(type)
            val jsonClass = rawType.getAnnotation(JsonClass::class.java)
            if (jsonClass == null || !jsonClass.generateAdapter) return null
            val adapterClass = try {
                Class.forName(Types.generatedJsonAdapterName(rawType.name), true, rawType.classLoader)
            } catch (e: ClassNotFoundException) {
                return null
            }
            val constructor = try {
                adapterClass.getDeclaredConstructor(u_2::class.java)
            } catch (e: NoSuchMethodException) {
                return null
            }
            constructor.isAccessible = true
            return (constructor.newInstance(u_2(moshi)) as JsonAdapter<*>).nullSafe()
        }
    }
}
