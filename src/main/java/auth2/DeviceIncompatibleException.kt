/*
 * Exception with a fixed incompatibility message that wraps the underlying cause.
 */
package auth2

data class DeviceIncompatibleException(override val cause: Throwable) :
    Exception(
        """This device is incompatible with Auth0 Secure Storage"""
    )
