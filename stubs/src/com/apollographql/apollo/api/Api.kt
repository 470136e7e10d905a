// Stand-in for the Apollo Kotlin 4 names (com.apollographql.apollo.api) that some given files
// import while the rest of the app uses Apollo Kotlin 3: each name is apollo3's own, but for
// Optional, whose Present and Absent are h5's shared values (Kotlin can't reach nested classes
// through a type alias), and Input, which is h5's. Query, Mutation and Operation are apollo3's
// operations with Operation.Data as their data.
package com.apollographql.apollo.api

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list as apolloList
import com.apollographql.apollo3.api.nullable as apolloNullable
import com.apollographql.apollo3.api.obj as apolloObj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

typealias Adapter<T> = com.apollographql.apollo3.api.Adapter<T>

typealias CustomScalarAdapters = com.apollographql.apollo3.api.CustomScalarAdapters

val StringAdapter = com.apollographql.apollo3.api.StringAdapter
val IntAdapter = com.apollographql.apollo3.api.IntAdapter
val BooleanAdapter = com.apollographql.apollo3.api.BooleanAdapter
val NullableStringAdapter = com.apollographql.apollo3.api.NullableStringAdapter
val NullableIntAdapter = com.apollographql.apollo3.api.NullableIntAdapter
val NullableBooleanAdapter = com.apollographql.apollo3.api.NullableBooleanAdapter
val NullableDoubleAdapter = com.apollographql.apollo3.api.NullableDoubleAdapter
val NullableAnyAdapter = com.apollographql.apollo3.api.NullableAnyAdapter

fun <T> Adapter<T>.list() = apolloList()

fun <T : Any> Adapter<T>.nullable() = apolloNullable()

fun <T> Adapter<T>.obj(buffered: Boolean = false) = apolloObj(buffered)

fun <T> Adapter<T>.present(): Adapter<Optional.Present<T>> = object : Adapter<Optional.Present<T>> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        Optional.Present(this@present.fromJson(reader, customScalarAdapters))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Optional.Present<T>) =
        this@present.toJson(writer, customScalarAdapters, value.value)
}

interface Optional<out V> {
    typealias Absent = h5.Optional.Absent

    interface Present<out V> : Optional<V> {
        val value: V

        companion object {
            operator fun <V> invoke(value: V): Present<V> = h5.PresentValue(value)
        }
    }
}

typealias Input = h5.y_2

interface Operation<D : com.apollographql.apollo3.api.Operation.Data> : com.apollographql.apollo3.api.Operation<D> {
    typealias Data = com.apollographql.apollo3.api.Operation.Data

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder(name()).build()).build()
}

interface Query<D : Operation.Data> : Operation<D>

interface Mutation<D : Operation.Data> : Operation<D>
