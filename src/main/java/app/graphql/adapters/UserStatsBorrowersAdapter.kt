/*
 * Reads and writes the Borrowers part of UserStatsQuery, whose only field is a required
 * totalCount: a fills it in a loop and b writes the same key back through the same d_2.b object.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserStatsQuery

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
internal object UserStatsBorrowersAdapter : b_2<UserStatsQuery.Borrowers> {

  private val RESPONSE_NAMES: List<String> = listOf("totalCount")

  override fun a(reader: f_2, customScalarAdapters: p_2): UserStatsQuery.Borrowers {
    // It starts as null, so a response that never carries the key reaches the !! at the end still
    // null.
    var totalCount: Int? = null

    // Each result of 0 assigns totalCount again, so the last value read is kept. Any other result
    // stops the loop.
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // Branch 0 matches "totalCount", the only entry in RESPONSE_NAMES.
        0 -> totalCount = d_2.b
            .a(reader, customScalarAdapters)
        else -> break
      }
    }

    // totalCount is required: if the key never appears, the !! below throws NullPointerException.
    return UserStatsQuery.Borrowers(
      totalCount = totalCount!!
    )
  }

  /**
   * Only the key and its value are written, with no object start or end around them. totalCount is
   * never null here.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserStatsQuery.Borrowers) {
    writer.l("totalCount")
    d_2.b.b(writer, customScalarAdapters, value.totalCount)
  }
}
