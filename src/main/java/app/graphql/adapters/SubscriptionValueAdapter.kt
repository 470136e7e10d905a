/*
 * Maps one subscription entry, MySubscriptionsQuery.Value, made of an enabled flag and a nested
 * category that is delegated to CategoryAdapter on both paths.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.MySubscriptionsQuery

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
internal object SubscriptionValueAdapter : b_2<MySubscriptionsQuery.Value> {

  /**
   * Index 0 maps to enabled and index 1 to category in the when below; both fields are required.
   */
  private val RESPONSE_NAMES: List<String> = listOf("enabled","category")

  override fun a(reader: f_2, customScalarAdapters: p_2): MySubscriptionsQuery.Value {
    var enabled: Boolean? = null
    var category: MySubscriptionsQuery.Category? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> enabled = d_2.f
            .a(reader, customScalarAdapters)
        1 -> category = d_2.d(CategoryAdapter, false, 1, null).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are forced non-null, so an entry missing either enabled or category throws
    // NullPointerException. The exception propagates to whoever called a().
    return MySubscriptionsQuery.Value(
      enabled = enabled!!,
      category = category!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: MySubscriptionsQuery.Value) {
    writer.l("enabled")
    d_2.f.b(writer, customScalarAdapters, value.enabled)
    writer.l("category")
    d_2.d(CategoryAdapter, false, 1, null).b(writer, customScalarAdapters, value.category)
  }
}
