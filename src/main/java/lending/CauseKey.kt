package lending

import android.content.Context
import com.squareup.moshi.Json
import org.lanralor.lending.causes.R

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
    ;

    /** The name the content service gives this cause. */
    val key: String get() = name.lowercase()

    companion object {
        /**
         * The cause of this content-service name (any case), or null for a name it doesn't know.
         */
        fun fromKey(key: String): CauseKey? = values().firstOrNull { it.key.equals(key, ignoreCase = true) }

        /**
         * The cause's display name; without a context, its content-service name.
         */
        fun asString(causeKey: CauseKey, context: Context?): String {
            val name = when (causeKey) {
                WOMEN -> R.string.cause_name_women
                CLIMATE -> R.string.cause_name_climate
                UNKNOWN -> R.string.cause_name_unknown
            }
            return context?.getString(name) ?: causeKey.key
        }
    }
}
