package core

import android.content.Context
import okhttp3.OkHttpClient

/**
 * No-op hooks for network module initialization and HTTP client configuration.
 */
object NetworkHooks {

    /**
     * Both hooks do nothing; JvmStatic lets Java call them without INSTANCE.
     */
    @JvmStatic
    fun initialize(appContext: Context) {
    }

    @JvmStatic
    fun configureHttpClient(okHttpClientBuilder: OkHttpClient.Builder) {
    }

}
