/*
 * Reads and writes LendingActionsQuery.LendingActions, whose values field is a list with every
 * entry delegated to LendingActionsValueAdapter.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.LendingActionsQuery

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
internal object LendingActionsAdapter : b_2<LendingActionsQuery.LendingActions> {

  private val RESPONSE_NAMES: List<String> = listOf("values")

  override fun a(reader: f_2, customScalarAdapters: p_2): LendingActionsQuery.LendingActions {
    // The declared type allows both a null list and null entries. The nested d_2 wrappers in a()
    // and b() must keep producing that same shape.
    var values: List<LendingActionsQuery.Value?>? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> values = d_2.b(d_2.a(d_2.b(d_2.d(LendingActionsValueAdapter, false, 1, null)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // values is passed through without a null check, so an absent field gives null, not an
    // exception.
    return LendingActionsQuery.LendingActions(
      values = values
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LendingActionsQuery.LendingActions) {
    writer.l("values")
    d_2.b(d_2.a(d_2.b(d_2.d(LendingActionsValueAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.values)
  }
}
