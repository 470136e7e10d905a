// Stand-in for the Apollo Kotlin 4 names (com.apollographql.apollo.api) that some given files
// import while the rest of the app uses Apollo Kotlin 3: each is the h5 stand-in's name for the
// same apollo3 class, so that these files and the h5 ones work together. Optional is an interface
// of its own, as Kotlin can't reach nested classes through a type alias; its values are h5's.
package com.apollographql.apollo.api

typealias Adapter<T> = h5.Adapter<T>

typealias CustomScalarAdapters = h5.p_2

val StringAdapter = h5.Adapters.StringAdapter
val IntAdapter = h5.Adapters.IntAdapter
val BooleanAdapter = h5.Adapters.f
val NullableStringAdapter = h5.Adapters.NullableStringAdapter
val NullableIntAdapter = h5.Adapters.NullableIntAdapter
val NullableBooleanAdapter = h5.Adapters.NullableBooleanAdapter
val NullableDoubleAdapter = h5.Adapters.NullableDoubleAdapter
val NullableAnyAdapter = h5.Adapters.NullableAnyAdapter

fun <T> com.apollographql.apollo3.api.Adapter<T>.list() = h5.Adapters.list(this)

fun <T : Any> com.apollographql.apollo3.api.Adapter<T>.nullable() = h5.Adapters.nullable(this)

fun <T> com.apollographql.apollo3.api.Adapter<T>.obj(buffered: Boolean = false) = h5.Adapters.obj(this, buffered)

fun <T> com.apollographql.apollo3.api.Adapter<T>.present() = h5.Adapters.present(this)

interface Optional<out V> : h5.Optional<V> {
    typealias Absent = h5.Optional.Absent

    interface Present<out V> : Optional<V>, h5.Optional.Present<V>
}

typealias Input = h5.y_2

interface Operation<D : com.apollographql.apollo3.api.Operation.Data> : h5.Operation<D> {
    typealias Data = com.apollographql.apollo3.api.Operation.Data
}

interface Query<D : Operation.Data> : h5.Query<D> {
    typealias Data = com.apollographql.apollo3.api.Operation.Data
}

interface Mutation<D : Operation.Data> : h5.Mutation<D> {
    typealias Data = com.apollographql.apollo3.api.Operation.Data
}
