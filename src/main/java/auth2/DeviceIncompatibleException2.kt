/*
 * An exception that carries only a message and exposes it as message.
 */
package auth2

class DeviceIncompatibleException2(override val message: String) : Exception(message)
