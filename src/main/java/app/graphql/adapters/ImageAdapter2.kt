/*
 * Reads and writes the one loan_thumbnail_retina field of LendingActionsQuery.Image as a String,
 * through the adapter registered for UrlScalar.type.
 */
package app.graphql.adapters

import api.schema.UrlScalar
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.LendingActionsQuery

object ImageAdapter2 : b_2<LendingActionsQuery.Image> {
  override fun a(reader: f_2, customScalarAdapters: p_2): LendingActionsQuery.Image {
    var loan_thumbnail_retina: String? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // If the field never appears, loan_thumbnail_retina stays null and the Image is still
        // built with it.
        0 -> loan_thumbnail_retina = d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return LendingActionsQuery.Image(
      loan_thumbnail_retina = loan_thumbnail_retina
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LendingActionsQuery.Image) {
    writer.l("loan_thumbnail_retina")
    d_2.b(customScalarAdapters.e<String>(UrlScalar.type)).b(writer, customScalarAdapters, value.loan_thumbnail_retina)
  }

  private val RESPONSE_NAMES = listOf("loan_thumbnail_retina")
}
