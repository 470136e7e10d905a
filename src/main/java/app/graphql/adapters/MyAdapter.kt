/*
 * Reads and writes UpdateDorveNorCategoryMutation.My, which carries the Boolean result of
 * updateDorveNorCategory. UpdateDorveNorCategoryDataAdapter reaches it through the my field.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UpdateDorveNorCategoryMutation

@Suppress(
    "Unused",
    "RemoveRedundantBackticks",
    "MemberVisibilityCanBePrivate",
    "PropertyName",
    "ClassName",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RedundantSemicolon",
    "RedundantNullableReturnType",
)
internal object MyAdapter : b_2<UpdateDorveNorCategoryMutation.My> {

  private val RESPONSE_NAMES: List<String> = listOf("updateDorveNorCategory")

  override fun a(reader: f_2, customScalarAdapters: p_2): UpdateDorveNorCategoryMutation.My {
    // Stays null when the response lacks the field, because nothing below checks it, so callers
    // see null rather than false.
    var updateDorveNorCategory: Boolean? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> updateDorveNorCategory = d_2.l
            .a(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateDorveNorCategoryMutation.My(
      updateDorveNorCategory = updateDorveNorCategory
    )
  }

  /**
   * The result is written under its response name even when it is null.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateDorveNorCategoryMutation.My) {
    writer.l("updateDorveNorCategory")
    d_2.l.b(writer, customScalarAdapters, value.updateDorveNorCategory)
  }
}
