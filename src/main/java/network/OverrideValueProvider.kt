package network

/**
 * Source of an environment name; EnvironmentOverrideInterceptor takes one.
 */
interface ApiEnvironmentOverrideValueProvider {
    fun getEnvironmentName(): String
}
