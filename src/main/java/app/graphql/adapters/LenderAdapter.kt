/*
 * Builds LendingActionsQuery.Lender from __typename plus a fragment section. a() first collects
 * __typename in its loop. The private FragmentsAdapter then reads the same object a second time,
 * delegating to PartnerAdapter to produce lenderFragment. b() writes __typename and then calls the
 * fragment writer without writing a field name first, so the fragment's output follows __typename
 * in the same object instead of under a new name.
 */
package app.graphql.adapters

import app.loan.PartnerAdapter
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
internal object LenderAdapter : b_2<LendingActionsQuery.Lender> {

  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): LendingActionsQuery.Lender {
    var __typename: String? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a
            .a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read again from the start of the same object
    reader.E0()
    val fragments = FragmentsAdapter.a(reader, customScalarAdapters)

    // The fragment has already been read before this point, so a missing __typename fails here
    // with NullPointerException from __typename!! only after the fragment pass has run.
    return LendingActionsQuery.Lender(
      __typename = __typename!!,
      fragments = fragments
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LendingActionsQuery.Lender) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    FragmentsAdapter.b(writer, customScalarAdapters, value.fragments)
  }

  /**
   * Has no RESPONSE_NAMES of its own; all field handling for lenderFragment comes from
   * PartnerAdapter.
   */
  private object FragmentsAdapter : b_2<LendingActionsQuery.Lender.Fragments> {
    override fun a(reader: f_2, customScalarAdapters: p_2): LendingActionsQuery.Lender.Fragments {
      reader.E0()
      val lenderFragment = PartnerAdapter.a(reader, customScalarAdapters)

      return LendingActionsQuery.Lender.Fragments(
        lenderFragment = lenderFragment
      )
    }

    /**
     * Unlike the outer b(), no writer.l call comes before this, so PartnerAdapter's output follows
     * directly after __typename.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: LendingActionsQuery.Lender.Fragments) {
      PartnerAdapter.b(writer, customScalarAdapters, value.lenderFragment)
    }
  }
}
