/*
 * Reads and writes PaymentWithNonceMutation.Shop, whose one field,
 * doNoncePaymentDepositAndCheckout, is an Int handled by d_2.k.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.PaymentWithNonceMutation

object PaymentNonceResultAdapter : b_2<PaymentWithNonceMutation.Shop> {
  override fun a(reader: f_2, customScalarAdapters: p_2): PaymentWithNonceMutation.Shop {
    var doNoncePaymentDepositAndCheckout: Int? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // An absent field leaves the Int null rather than failing, since the constructor gets it
        // without !!.
        0 -> doNoncePaymentDepositAndCheckout = d_2.k.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return PaymentWithNonceMutation.Shop(
      doNoncePaymentDepositAndCheckout = doNoncePaymentDepositAndCheckout
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: PaymentWithNonceMutation.Shop) {
    writer.l("doNoncePaymentDepositAndCheckout")
    d_2.k.b(writer, customScalarAdapters, value.doNoncePaymentDepositAndCheckout)
  }

  private val RESPONSE_NAMES = listOf("doNoncePaymentDepositAndCheckout")
}
