package app.network

import app.errors.ApiError

/**
 * The device has no connection to reach the API.
 */
class ConnectivityError(message: String = "No network connection") : ApiError(message, "network_error")

/**
 * The API answered that it cannot serve requests now.
 */
class ApiUnavailableError(message: String = "API unavailable") : ApiError(message, "server_error")
