/*
 * Reads and writes a settings list whose one required key, items, is a JSON array of items typed
 * by the content type argument. The constructor receives that argument as types[0] and uses it to
 * build the List<UISettingEntries.Item<T>> type, whose adapter from Moshi then drives the parsing
 * of each item and its settings. Reading skips unknown keys and fails on a missing or null items;
 * writing emits items only.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.content2.SealedContent as SubscriptionType
import java.lang.reflect.Type

internal class UISettingEntriesJsonAdapter<ContentType : SubscriptionType>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<UISettingEntries<ContentType>>() {
    /**
     * This check runs before the itemsAdapter initializer below, since Kotlin runs init blocks and
     * property initializers in declaration order, so types[0] is never read from an empty array;
     * an array of size 2 also fails, with IllegalArgumentException.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [ContentType], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * For a requested UISettingEntries<X>, types is [X] and this asks Moshi for
     * List<UISettingEntries.Item<X>>, with UISettingEntries given as the owner of the nested Item
     * type.
     */
    private val itemsAdapter: JsonAdapter<List<UISettingEntries.Item<ContentType>>> =
        moshi.adapter(
        Types.newParameterizedType(List::class.java,
        Types.newParameterizedTypeWithOwner(UISettingEntries::class.java,
        UISettingEntries.Item::class.java, types[0])), emptySet(), "items")

    override fun fromJson(reader: JsonReader): UISettingEntries<ContentType> {
        reader.beginObject()
        var items: List<UISettingEntries.Item<ContentType>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list and is accepted; only a null value or a
                // missing items key fails.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UISettingEntries(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * A null value throws here, so writing null requires the null-safe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: UISettingEntries<ContentType>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity 38 is the length of GeneratedJsonAdapter(UISettingEntries): 21 + 16 + 1; the
     * type argument is not included.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UISettingEntries").append(')')
    }
}
