// Stand-in for the obfuscated names of Mavericks (com.airbnb.mvrx) that the given code imports
// from y4: aliases of the real types, and the top-level functions handed on to the real ones
// (b = args, and b(viewModel) { } = withState).
package y4

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.fragmentViewModel as mavericksFragmentViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

typealias Async<T> = com.airbnb.mvrx.Async<T>
typealias Fail<T> = com.airbnb.mvrx.Fail<T>
typealias Loading<T> = com.airbnb.mvrx.Loading<T>
typealias MavericksState = com.airbnb.mvrx.MavericksState
typealias Success<T> = com.airbnb.mvrx.Success<T>
typealias Uninitialized = com.airbnb.mvrx.Uninitialized

/** Async. */
typealias b_2<T> = com.airbnb.mvrx.Async<T>

/** Fail. */
typealias f_2<T> = com.airbnb.mvrx.Fail<T>

/** Loading. */
typealias i_2<T> = com.airbnb.mvrx.Loading<T>

/** PersistState. */
typealias k0_2 = com.airbnb.mvrx.PersistState

/** MavericksState. */
typealias p_2 = com.airbnb.mvrx.MavericksState

/** Success. */
typealias r0_2<T> = com.airbnb.mvrx.Success<T>

/** Uninitialized. */
typealias s0_2 = com.airbnb.mvrx.Uninitialized

/** MavericksViewModelFactory. */
typealias e0_2<VM, S> = com.airbnb.mvrx.MavericksViewModelFactory<VM, S>

/** ViewModelContext. */
typealias u0_2 = com.airbnb.mvrx.ViewModelContext

/** args: the fragment's Mavericks argument, read from its arguments bundle. */
fun <V : Any> b(): ReadOnlyProperty<Fragment, V> = com.airbnb.mvrx.args()

/** withState: runs the block with the view model's current state. */
fun <A : MavericksViewModel<B>, B : MavericksState, C> b(viewModel1: A, block: (B) -> C): C =
    com.airbnb.mvrx.withState(viewModel1, block)

/** withState: runs the block with the view model's current state. */
fun <A : MavericksViewModel<B>, B : MavericksState, C> withState(viewModel1: A, block: (B) -> C): C =
    com.airbnb.mvrx.withState(viewModel1, block)

/** fragmentViewModel: a view model scoped to this fragment. */
inline fun <T, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.fragmentViewModel(
    viewModelClass: KClass<VM> = VM::class,
    crossinline keyFactory: () -> String = { viewModelClass.java.name },
): MavericksDelegateProvider<T, VM> where T : Fragment, T : MavericksView =
    mavericksFragmentViewModel(viewModelClass) { keyFactory() }
