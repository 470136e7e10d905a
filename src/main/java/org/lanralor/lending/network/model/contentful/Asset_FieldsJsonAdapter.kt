/*
 * Reads and writes Asset.Fields as keyed entries named title, description and file. b collects the
 * values into locals and then builds Fields, and g writes all three keys back.
 */
package org.lanralor.lending.network.model.contentful

import nj.v0_2

import si.h_2
import si.m_2
import si.r_2
import si.u_2

import ui.b_2

internal class Asset_FieldsJsonAdapter(
 moshi: u_2
) : h_2<Asset.Fields>() {
  private val options: m_2.b_2 = m_2.b_2.a("title", "description", "file")

  /**
   * One string adapter serves both title and description.
   */
  private val stringAdapter: h_2<String> = moshi.f(String::class.java, v0_2.d(), "title")

  private val fileAdapter: h_2<File> = moshi.f(File::class.java, v0_2.d(), "file")

  /**
   * title and description stay null when they are missing, but file is required.
   */
  override fun b(reader: m_2): Asset.Fields {
    var title: String? = null
    var description: String? = null
    var file: File? = null
    reader.c()
    while (reader.hasNext()) {
      when (reader.P(options)) {
        0 -> title = stringAdapter.b(reader)
        1 -> description = stringAdapter.b(reader)
        // A null file value throws here at once through b_2.x, reporting the property as "file_"
        // and the key as "file".
        2 -> file = fileAdapter.b(reader)
                ?: throw b_2.x("file_", "file", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Z()
          reader.C()
        }
      }
    }
    reader.h()
    // A file key that never appeared leaves file null, and it is rejected here; title and
    // description get no such check.
    file = file ?: throw b_2.o("file_", "file",
        reader)
    return Asset.Fields(
        title = title,
        description = description,
        file = file
    )
  }

  /**
   * A null value is refused rather than written, and the message points callers to nullSafe.
   */
  override fun g(writer: r_2, value: Asset.Fields?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // Keys are written in the fixed order title, description, file, and the first two are passed
    // to stringAdapter even when they are null.
    writer.o("title")
    stringAdapter.g(writer, value.title)
    writer.o("description")
    stringAdapter.g(writer, value.description)
    writer.o("file")
    fileAdapter.g(writer, value.file)
    writer.n()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Asset.Fields)"
}
