package app.tracking

/**
 * The data of a self-describing event under its schema. Subclasses fill the data map as they go
 * and set it again after each change.
 */
open class SchemaPayload @JvmOverloads constructor(
    val schemaName: String,
    data: Map<String, Any?>? = null,
) {
    /**
     * The values sent under the schema; null sends the schema without data.
     */
    var data: Map<String, Any?>? = data

    override fun toString(): String = "SchemaPayload(schemaName=$schemaName, data=$data)"
}
