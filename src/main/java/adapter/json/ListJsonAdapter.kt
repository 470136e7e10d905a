package adapter.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Deserializer for a [List] whose elements are read by an item adapter.
 *
 * Every element is read from its own peeked reader that does not fail on unknown names,
 * and elements that the item adapter reads as null are left out of the result.
 * Serialization is not supported.
 */
class ListJsonAdapter(
    private val itemAdapter: JsonAdapter<Any>
) : JsonAdapter<List<Any>>() {
    
    /**
     * Parses a JSON array element by element.
     *
     * @param reader The [JsonReader] positioned at the start of the JSON array.
     * @return The non-null items read by the item adapter.
     */
    override fun fromJson(reader: JsonReader): List<Any> {
        val list = mutableListOf<Any>()
        reader.beginArray()
        while (reader.hasNext()) {
            // The item adapter reads from a peeked copy, so however much of the element it
            // consumes, the outer reader stays at the element's start.
            reader.peekJson().use { peeked ->
                peeked.setFailOnUnknown(false)
                itemAdapter.fromJson(peeked)?.let(list::add)
            }
            // This moves the outer reader past the element. Without it, hasNext would keep
            // returning the same element.
            reader.skipValue()
        }
        reader.endArray()
        return list
    }

    override fun toJson(writer: JsonWriter, value: List<Any>?) {
        // This adapter only reads, so writing always throws.
        throw UnsupportedOperationException("Serialization unsupported")
    }

    object Factory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Returning null lets Moshi try other factories for non-List types and for annotated
            // List types.
            if (Types.getRawType(type) != List::class.java || annotations.isNotEmpty()) return null
            val elementType = Types.collectionElementType(type, List::class.java)
            val elementAdapter = moshi.adapter<Any>(elementType)
            return ListJsonAdapter(elementAdapter)
        }
    }
}
