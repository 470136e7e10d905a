/*
 * Checks three things about Asset: an asset JSON document with a nested file object parses into
 * Asset, a write-and-read round trip gives back an equal asset, and a document without the file
 * object is rejected with JsonDataException.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import si.u_2
import vi.b_2

/**
 * An asset read and written through its generated adapter, found by the Moshi that the service
 * module builds.
 */
class AssetJsonAdapterTest {

    private val moshi = u_2.b_2().c(b_2()).d().moshi

    /**
     * The description and the file's details are explicit JSON nulls, so the round trip in the
     * first test also covers null fields.
     */
    private val json = """{"fields":{"title":"Field","description":null,""" +
        """"file":{"url":"//images.example/a.png","fileName":"a.png","contentType":"image/png","details":null}}}"""

    @Test
    fun readsAndWritesAnAsset() {
        val adapter = moshi.adapter(Asset::class.java)
        val asset = adapter.fromJson(json)!!

        assertEquals("Field", asset.fields.title)
        assertNull(asset.fields.description)
        assertEquals("a.png", asset.file.fileName)
        assertEquals(asset, adapter.fromJson(adapter.toJson(asset)))
    }

    @Test
    fun missingFileThrows() {
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(Asset::class.java).fromJson("""{"fields":{"title":"Field"}}""")
        }
    }
}
