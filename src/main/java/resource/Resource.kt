package resource

/**
 * A loaded resource: its data on success, or the error that stopped it.
 */
sealed class Resource<out T> {
    abstract val data: T?

    data class Success<out T>(override val data: T?) : Resource<T>()

    data class Error<out T>(val exception: Throwable, override val data: T? = null) : Resource<T>() {
        val error: Throwable get() = exception
    }
}
