package asyncstate

/**
 * Where a load stands: not started ([Idle]), under way ([LoadingState]), done ([Success]) or
 * failed ([Fail]). [value] is what is held so far, which a load under way or a failed one keeps.
 */
sealed class AsyncState<out T> {
    abstract val value: T?
}

/** Nothing has been asked for yet. */
object Idle : AsyncState<Nothing>() {
    override val value: Nothing? get() = null
}

data class LoadingState<out T>(override val value: T? = null) : AsyncState<T>()

data class Success<out T>(override val value: T) : AsyncState<T>()

data class Fail<out T>(val error: Throwable, override val value: T? = null) : AsyncState<T>()
