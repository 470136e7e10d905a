package lending

import com.squareup.moshi.Json

/**
 * The cause a story or update belongs to, as the content service names it.
 */
enum class CauseKey {
    @Json(name = "women")
    WOMEN,

    @Json(name = "climate")
    CLIMATE,

    @Json(name = "unknown")
    UNKNOWN,
}
