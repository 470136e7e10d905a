/*
 * Top-level data adapter for UpdateDorveNorCategoryMutation. It reads the single my object through
 * MyAdapter and writes it back under the same name.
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
internal object UpdateDorveNorCategoryDataAdapter : b_2<UpdateDorveNorCategoryMutation.Data> {

  private val RESPONSE_NAMES: List<String> = listOf("my")

  override fun a(reader: f_2, customScalarAdapters: p_2): UpdateDorveNorCategoryMutation.Data {
    // my may stay null: the loop breaks on any index other than 0, and nothing checks the result
    // before the constructor.
    var my: UpdateDorveNorCategoryMutation.My? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> my = d_2.b(d_2.d(MyAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateDorveNorCategoryMutation.Data(
      my = my
    )
  }

  /**
   * Mirrors the read wrapper around MyAdapter, so a null my is written under the my name.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateDorveNorCategoryMutation.Data) {
    writer.l("my")
    d_2.b(d_2.d(MyAdapter, false, 1, null)).b(writer, customScalarAdapters, value.my)
  }
}
