package network

/**
 * Source of a value that overrides the environment; EnvironmentOverrideInterceptor takes one.
 */
interface OverrideValueProvider {
    fun getValue(): String?
}
