/*
 * Reads and writes HeroLoanChannelQuery.HeroChannel, whose only field is id, with d_2.k used on
 * both paths.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.HeroLoanChannelQuery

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
internal object HeroChannelAdapter : b_2<HeroLoanChannelQuery.HeroChannel> {

  private val RESPONSE_NAMES: List<String> = listOf("id")

  override fun a(reader: f_2, customScalarAdapters: p_2): HeroLoanChannelQuery.HeroChannel {
    var id: Int? = null

    // Index 0 is the only mapped position, and anything else ends the loop. id reaches the
    // constructor unchecked, so a response without it yields a HeroChannel whose id is null, not
    // an exception.
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> id = d_2.k
            .a(reader, customScalarAdapters)
        else -> break
      }
    }

    return HeroLoanChannelQuery.HeroChannel(
      id = id
    )
  }

  /**
   * The id name is written even when the value is null.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: HeroLoanChannelQuery.HeroChannel) {
    writer.l("id")
    d_2.k.b(writer, customScalarAdapters, value.id)
  }
}
