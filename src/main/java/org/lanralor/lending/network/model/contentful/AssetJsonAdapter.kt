/*
 * Reads and writes an Asset as one keyed entry named "fields", and hands the nested value to an
 * Asset.Fields adapter. That adapter is obtained from moshi when this adapter is built. Reading
 * fails when fields is absent or null, and writing a null Asset throws.
 */
package org.lanralor.lending.network.model.contentful

import nj.v0_2

import si.h_2
import si.m_2
import si.r_2
import si.u_2

import ui.b_2

class AssetJsonAdapter(moshi: u_2) : h_2<Asset>() {

    private val options: m_2.b_2 = m_2.b_2.a("fields")


    /**
     * Fetched once for each adapter instance and reused for every read and write of the nested
     * Fields.
     */
    private val fieldsAdapter: h_2<Asset.Fields> = moshi.f(Asset.Fields::class.java, v0_2.d(), "fields")

    override fun b(reader: m_2): Asset {
        var fields: Asset.Fields? = null
        reader.c()
        while (reader.hasNext()) {
            when (reader.P(options)) {
                0 ->
                                fields = fieldsAdapter.b(reader)
                                ?: throw b_2.x("fields", "fields", reader)
                -1 -> {
                                reader.Z()
                                reader.C()
                            }
            }
        }
        reader.h()
        // An input without the fields key reaches here with fields still null and is rejected
        // through b_2.o, so an Asset is never built without Fields.
        fields = fields ?: throw b_2.o("fields", "fields", reader)
        return Asset(fields)
    }

    override fun g(writer: r_2, value: Asset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("fields")
        fieldsAdapter.g(writer, value.fields)
        writer.n()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Asset)"
}
