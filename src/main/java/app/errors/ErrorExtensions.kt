package app.errors

import h5.u_2

// The code is looked up in the non-standard fields first, then in their nested extensions, then in the regular extensions.
fun u_2.errorCode(): String? {
  return (c()?.get("code")
    ?: nonStandardExtensions()?.get("code")
    ?: a()?.get("code")) as? String
}

private fun u_2.nonStandardExtensions(): Map<*, *>? {
  return c()?.get("extensions") as? Map<*, *>
}

fun u_2.httpStatus(): Int? {
  val extensions = nonStandardExtensions()

  val response = extensions?.get("response") as? Map<*, *>
  val httpStatus = response?.get("status") ?: return null

  // Parsing through BigDecimal treats "503" and 503.0 alike, both giving 503. Non-numeric values
  // give null.
  return httpStatus.toString().toBigDecimalOrNull()?.toInt()
}

fun ApiError?.orUnknown(): ApiError {
  return this ?: ApiError.unknown()
}
