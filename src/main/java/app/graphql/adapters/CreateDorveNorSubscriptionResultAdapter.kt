/*
 * Reads and writes the single Boolean createDorveNorSubscription field of
 * CreateDorveNorSubscriptionMutation.My.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.CreateDorveNorSubscriptionMutation

object CreateDorveNorSubscriptionResultAdapter : b_2<CreateDorveNorSubscriptionMutation.My> {
  override fun a(reader: f_2, customScalarAdapters: p_2): CreateDorveNorSubscriptionMutation.My {
    var createDorveNorSubscription: Boolean? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // If the name comes twice, the later value wins, since the branch just reassigns the
        // variable.
        0 -> createDorveNorSubscription = d_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing createDorveNorSubscription is passed on as null, not rejected. Any result other
    // than 0 ends the loop.
    return CreateDorveNorSubscriptionMutation.My(
      createDorveNorSubscription = createDorveNorSubscription
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: CreateDorveNorSubscriptionMutation.My) {
    // The name is written whatever the value, including null, unlike the optional inputs of the
    // input adapter.
    writer.l("createDorveNorSubscription")
    d_2.l.b(writer, customScalarAdapters, value.createDorveNorSubscription)
  }

  private val RESPONSE_NAMES = listOf("createDorveNorSubscription")
}
