/*
 * Wraps an asset's Fields, and exposes file at the top level as a shortcut to fields.file.
 */
package org.lanralor.lending.network.model.contentful

import si.i_2

@i_2(generateAdapter = true)
data class Asset(
        val fields: Fields
) {
    @i_2(generateAdapter = true)
    data class Fields(
            val title: String?,
            val description: String?,
            val file: File
    )

    val file get() = fields.file
}
