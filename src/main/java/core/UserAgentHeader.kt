package core

/**
 * This class is responsible for generating and organizing metadata and hardware data about the user
 * to be used in network calls.
 */
class UserAgentHeader(private val model: Model) {

    data class Model(
        val appName: String,
        val versionName: String,
        val appId: String,
        val versionCode: Int,
        val manufacturer: String,
        val modelName: String,
        val osVersion: String,
        val density: Float,
    )

    val headerName = "User-Agent"

    /**
     * trimIndent drops the blank first and last lines, e.g. "App/1.0 (com.example; build: 5;
     * Maker, X1; Android 13; scale: 2.75)".
     */
    val headerValue: String
        get() = """
                ${model.appName}/${model.versionName} (${model.appId}; build: ${model.versionCode}; ${model.manufacturer}, ${model.modelName}; Android ${model.osVersion}; scale: ${model.density})
        """.trimIndent()

}
