// Stand-in for the renamed names of Mavericks' async values (com.airbnb.mvrx.Async and its
// cases) that the given code imports from asyncstate: aliases of the real types.
package asyncstate

typealias AsyncState<T> = com.airbnb.mvrx.Async<T>
typealias LoadingState<T> = com.airbnb.mvrx.Loading<T>
typealias Success<T> = com.airbnb.mvrx.Success<T>
typealias Fail<T> = com.airbnb.mvrx.Fail<T>
typealias Idle = com.airbnb.mvrx.Uninitialized
