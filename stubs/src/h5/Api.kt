// Stand-in for the obfuscated names of Apollo Kotlin 3's api package (com.apollographql.apollo3.api)
// that the given code imports from h5. Each name hands on to the real apollo3 class: adapters wrap
// the real adapters, the reader and writer are l5's wrappers, operations are real apollo3
// operations. Kotlin can't reach nested classes through a type alias, so Optional (also named
// g0_2) is one small class of its own whose values serve both names.
package h5

import com.apollographql.apollo3.api.AdapterContext
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.BPossibleTypes
import com.apollographql.apollo3.api.BTerm
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter as ApolloAdapter
import com.apollographql.apollo3.api.AnyAdapter as ApolloAnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter as ApolloBooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters as ApolloScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter as ApolloDoubleAdapter
import com.apollographql.apollo3.api.Error as ApolloError
import com.apollographql.apollo3.api.IntAdapter as ApolloIntAdapter
import com.apollographql.apollo3.api.Operation as ApolloOperation
import com.apollographql.apollo3.api.Optional as ApolloOptional
import com.apollographql.apollo3.api.StringAdapter as ApolloStringAdapter
import com.apollographql.apollo3.api.json.JsonReader as ApolloJsonReader
import com.apollographql.apollo3.api.json.JsonWriter as ApolloJsonWriter
import com.apollographql.apollo3.api.list as apolloList
import com.apollographql.apollo3.api.nullable as apolloNullable
import com.apollographql.apollo3.api.obj as apolloObj
import l5.f_2 as Reader
import l5.g_2 as Writer

// ------------------------------------------------------------------------------------ adapters

/** Adapter: a = fromJson, b = toJson. */
interface b_2<T> : ApolloAdapter<T> {
    fun a(reader: Reader, customScalarAdapters: p_2): T

    fun b(writer: Writer, customScalarAdapters: p_2, value: T)

    fun fromJson(reader: Reader, customScalarAdapters: p_2): T = a(reader, customScalarAdapters)

    fun toJson(writer: Writer, customScalarAdapters: p_2, value: T) = b(writer, customScalarAdapters, value)

    override fun fromJson(reader: ApolloJsonReader, customScalarAdapters: ApolloScalarAdapters): T =
        a(Reader.of(reader), p_2(customScalarAdapters))

    override fun toJson(writer: ApolloJsonWriter, customScalarAdapters: ApolloScalarAdapters, value: T) =
        b(Writer.of(writer), p_2(customScalarAdapters), value)
}

/** Adapter under its real member names, over l5's reader and writer. */
interface Adapter<T> : b_2<T> {
    abstract override fun fromJson(reader: Reader, customScalarAdapters: p_2): T

    abstract override fun toJson(writer: Writer, customScalarAdapters: p_2, value: T)

    override fun a(reader: Reader, customScalarAdapters: p_2): T = fromJson(reader, customScalarAdapters)

    override fun b(writer: Writer, customScalarAdapters: p_2, value: T) = toJson(writer, customScalarAdapters, value)
}

private class Wrapped<T>(private val adapter: ApolloAdapter<T>) : Adapter<T> {
    override fun fromJson(reader: Reader, customScalarAdapters: p_2): T =
        adapter.fromJson(reader, customScalarAdapters.adapters)

    override fun toJson(writer: Writer, customScalarAdapters: p_2, value: T) =
        adapter.toJson(writer, customScalarAdapters.adapters, value)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> ApolloAdapter<T>.wrapped(): Adapter<T> = this as? Adapter<T> ?: Wrapped(this)

/** NullableAdapter. */
class c0_2<T : Any>(adapter: ApolloAdapter<T>) : Adapter<T?> by NullableAdapter(adapter).wrapped()

/** Takes any Present, as callers test for it under a star projection. */
private class PresentAdapter<T>(private val adapter: ApolloAdapter<T>) : Adapter<Optional.Present<*>> {
    override fun fromJson(reader: Reader, customScalarAdapters: p_2) =
        Optional.Present(adapter.fromJson(reader, customScalarAdapters.adapters))

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: Writer, customScalarAdapters: p_2, value: Optional.Present<*>) =
        adapter.toJson(writer, customScalarAdapters.adapters, value.value as T)
}

val StringAdapter: Adapter<String> = ApolloStringAdapter.wrapped()
val IntAdapter: Adapter<Int> = ApolloIntAdapter.wrapped()
val NullableStringAdapter = c0_2(ApolloStringAdapter)
val NullableIntAdapter = c0_2(ApolloIntAdapter)
val NullableBooleanAdapter = c0_2(ApolloBooleanAdapter)

fun <T> ApolloAdapter<T>.list(): Adapter<List<T>> = apolloList().wrapped()

fun <T : Any> ApolloAdapter<T>.nullable(): Adapter<T?> = apolloNullable().wrapped()

fun <T> ApolloAdapter<T>.obj(buffered: Boolean = false): Adapter<T> = apolloObj(buffered).wrapped()

fun <T> ApolloAdapter<T>.present(): Adapter<Optional.Present<*>> = PresentAdapter(this)

/** obj() */
fun <T> ApolloAdapter<T>.d(): Adapter<T> = obj()

/**
 * The Adapters file facade, under its real names and its obfuscated ones: the fields a, b, f, i,
 * j, k, l, m are String, Int, Boolean, NullableString, NullableDouble, NullableInt,
 * NullableBoolean, NullableAny; the functions a, b, c, d, e are list, nullable, obj, obj(buffered),
 * present.
 */
object Adapters {
    val StringAdapter = h5.StringAdapter
    val IntAdapter = h5.IntAdapter
    val BooleanAdapter: Adapter<Boolean> = ApolloBooleanAdapter.wrapped()
    val NullableStringAdapter = h5.NullableStringAdapter
    val NullableIntAdapter = h5.NullableIntAdapter
    val NullableBooleanAdapter = h5.NullableBooleanAdapter
    val NullableDoubleAdapter = c0_2(ApolloDoubleAdapter)
    val NullableAnyAdapter = c0_2(ApolloAnyAdapter)

    val a = StringAdapter
    val b = IntAdapter
    val f = BooleanAdapter
    val i = NullableStringAdapter
    val j = NullableDoubleAdapter
    val k = NullableIntAdapter
    val l = NullableBooleanAdapter
    val m = NullableAnyAdapter

    fun <T> list(adapter: ApolloAdapter<T>) = adapter.list()

    fun <T : Any> nullable(adapter: ApolloAdapter<T>) = adapter.nullable()

    fun <T> obj(adapter: ApolloAdapter<T>, buffered: Boolean = false) = adapter.obj(buffered)

    fun <T> present(adapter: ApolloAdapter<T>) = adapter.present()

    fun <T> a(adapter: ApolloAdapter<T>) = list(adapter)

    fun <T : Any> b(adapter: ApolloAdapter<T>) = nullable(adapter)

    fun <T> c(adapter: ApolloAdapter<T>, buffered: Boolean = false) = obj(adapter, buffered)

    fun <T> d(adapter: ApolloAdapter<T>, buffered: Boolean = false) = obj(adapter, buffered)

    /** obj's default-argument form: a set bit 0 of mask means "buffered was left out". */
    fun <T> d(adapter: ApolloAdapter<T>, buffered: Boolean, mask: Int, marker: Any?) =
        obj(adapter, if (mask and 1 != 0) false else buffered)

    fun <T> e(adapter: ApolloAdapter<T>) = present(adapter)
}

typealias d_2 = Adapters

/** CustomScalarAdapters, with c = adapterContext, e = responseAdapterFor. */
class p_2(val adapters: ApolloScalarAdapters) {
    fun c(): Context = Context(adapters.adapterContext)

    fun <T : Any> responseAdapterFor(customScalar: CustomScalarType): Adapter<T> =
        adapters.responseAdapterFor<T>(customScalar).wrapped()

    fun <T : Any> e(customScalar: CustomScalarType): Adapter<T> = responseAdapterFor(customScalar)

    /** AdapterContext, with c = variables. */
    class Context(val context: AdapterContext) {
        fun c(): Set<String> = context.variables()
    }
}

typealias CustomScalarAdapters = p_2

/** BooleanExpression helpers: a = evaluate, c = possibleTypes. */
object l_2 {
    fun a(
        expression: BooleanExpression<BTerm>,
        variables: Set<String>,
        typename: String?,
        context: p_2.Context,
        path: List<Any>?,
    ): Boolean = expression.evaluate(variables, typename, context.context, path)

    fun c(vararg typenames: String): BooleanExpression<BPossibleTypes> = possibleTypes(*typenames)
}

typealias q_2 = CustomScalarType

typealias t_2 = EnumType

// ------------------------------------------------------------------------------------ optional

/**
 * Optional: a value given (Present), or one left out (Absent). g0_2 and Apollo 4's Optional name
 * the same values; Present is an interface under each name so that all three can test for it,
 * and one class (PresentValue) is all of them.
 */
interface Optional<out V> : g0_2<V> {
    object Absent : com.apollographql.apollo.api.Optional<Nothing> {
        /** The Absent instance. */
        val b: Absent get() = this
    }

    interface Present<out V> : com.apollographql.apollo.api.Optional<V> {
        val value: V

        companion object {
            operator fun <V> invoke(value: V): Present<V> = PresentValue(value)
        }
    }
}

/** Optional: a_2 = Absent, c_2 = Present, a = presentIfNotNull. */
interface g0_2<out V> {
    typealias a_2 = Optional.Absent

    interface c_2<out V> : g0_2<V>, Optional.Present<V> {
        override val value: V

        companion object {
            operator fun <V> invoke(value: V): c_2<V> = PresentValue(value)
        }
    }

    companion object {
        fun <V> a(value: V): g0_2<V> = if (value == null) Optional.Absent else PresentValue(value)
    }
}

internal data class PresentValue<V>(override val value: V) :
    g0_2.c_2<V>, com.apollographql.apollo.api.Optional.Present<V>

/**
 * Input (apollo3's helper for optional variables): a and b are its two presentIfNotNull forms.
 * The operations take Optional under three names (apollo3's own, h5's and g0_2), so the result is
 * made for the type that the caller's parameter expects.
 */
object y_2 {
    inline fun <V, reified O> a(value: V): O = optionalOf(value, O::class.java)

    inline fun <V, reified O> b(value: V): O = optionalOf(value, O::class.java)
}

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <O> optionalOf(value: Any?, type: Class<*>): O = when {
    type.isAssignableFrom(ApolloOptional::class.java) -> ApolloOptional.presentIfNotNull(value)
    value == null -> Optional.Absent
    else -> PresentValue(value)
} as O

// ---------------------------------------------------------------------------------- operations

private fun rootField(operation: ApolloOperation<*>): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder(operation.name()).build()).build()

/** Operation under its real member names; Data is apollo3's Operation.Data. */
interface Operation<D : ApolloOperation.Data> : ApolloOperation<D> {
    typealias Data = ApolloOperation.Data

    override fun adapter(): Adapter<D>

    fun serializeVariables(writer: Writer, customScalarAdapters: p_2)

    override fun serializeVariables(writer: ApolloJsonWriter, customScalarAdapters: ApolloScalarAdapters) =
        serializeVariables(Writer.of(writer), p_2(customScalarAdapters))

    override fun rootField(): CompiledField = rootField(this)
}

interface Query<D : ApolloOperation.Data> : Operation<D>

interface Mutation<D : ApolloOperation.Data> : Operation<D>

/** Operation: a_2 = Data. */
interface e0_2<D : ApolloOperation.Data> : ApolloOperation<D> {
    typealias a_2 = ApolloOperation.Data

    override fun adapter(): b_2<D>

    fun serializeVariables(writer: Writer, customScalarAdapters: p_2)

    override fun serializeVariables(writer: ApolloJsonWriter, customScalarAdapters: ApolloScalarAdapters) =
        serializeVariables(Writer.of(writer), p_2(customScalarAdapters))

    override fun rootField(): CompiledField = rootField(this)
}

/** Query */
interface i0_2<D : ApolloOperation.Data> : e0_2<D>

/** Mutation */
interface b0_2<D : ApolloOperation.Data> : e0_2<D>

/** Error: a = extensions, b = message, c = nonStandardFields. */
class u_2(private val error: ApolloError) {
    fun a(): Map<String, Any?>? = error.extensions

    fun b(): String = error.message

    fun c(): Map<String, Any?>? = error.nonStandardFields
}

/** ApolloResponse: a = hasErrors, c = data, d = errors. */
class f_2<D : ApolloOperation.Data>(private val response: ApolloResponse<D>) {
    fun a(): Boolean = response.hasErrors()

    val c: D? get() = response.data

    val data: D? get() = response.data

    val d: List<u_2>? get() = response.errors?.map(::u_2)
}
