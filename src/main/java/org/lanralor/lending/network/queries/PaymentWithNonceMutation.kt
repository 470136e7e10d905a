/*
 * Describes a GraphQL mutation that submits a payment nonce for a basket and checks out, sending
 * the basket id, amount, nonce and two optional settings as variables. The mutation object gives
 * the Apollo client its name, a constant id and the document. It delegates variable writing to
 * PaymentWithNonceMutationAdapter and response parsing to PaymentWithNonceDataAdapter, and
 * compares instances by all five inputs. The parsed result is a Data holding a nullable Shop,
 * which in turn holds a nullable Int.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.PaymentWithNonceDataAdapter
import app.graphql.adapters.PaymentWithNonceMutationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The amount is carried as a String here although the document declares it with the Money scalar
 * type. The deviceData and savePaymentMethod values are Optional, so either can be left out of the
 * request.
 */
class PaymentWithNonceMutation(
  val basketId: String,
  val amount: String,
  val nonce: String,
  val deviceData: Optional<String?>,
  val savePaymentMethod: Optional<Boolean?>
) : Mutation<PaymentWithNonceMutation.Data> {
  override fun id(): String = "7a0fc322928d187d0c2bf489b1215feeead3a19564daf2950d4e1c8f6fbf3367"

  override fun name(): String = "PaymentWithNonce"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PaymentWithNonceMutationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PaymentWithNonceDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentWithNonceMutation) return false

    if (basketId != other.basketId) return false
    if (amount != other.amount) return false
    if (nonce != other.nonce) return false
    if (deviceData != other.deviceData) return false
    if (savePaymentMethod != other.savePaymentMethod) return false

    return true
  }

  /**
   * Combines all five inputs with the 31 multiplier in the same order that equals compares them,
   * so equal mutations give equal hashes.
   */
  override fun hashCode(): Int {
    var result = basketId.hashCode()
    result = 31 * result + amount.hashCode()
    result = 31 * result + nonce.hashCode()
    result = 31 * result + deviceData.hashCode()
    result = 31 * result + savePaymentMethod.hashCode()
    return result
  }

  override fun toString(): String {
    return "PaymentWithNonceMutation(basketId=$basketId, amount=$amount, nonce=$nonce, deviceData=$deviceData, savePaymentMethod=$savePaymentMethod)"
  }

  companion object {
    /**
     * The basketId variable selects the shop, and the other four variables go to
     * doNoncePaymentDepositAndCheckout, whose only selected result is a scalar.
     */
    val OPERATION_DOCUMENT: String = "mutation PaymentWithNonce(\$basketId: String!, \$amount: Money!, \$nonce: String!, \$deviceData: String, \$savePaymentMethod: Boolean) { shop(basketId: \$basketId) { doNoncePaymentDepositAndCheckout(amount: \$amount, nonce: \$nonce, deviceData: \$deviceData, savePaymentMethod: \$savePaymentMethod) } }"
  }

  data class Data(
    val shop: Shop?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (shop != other.shop) return false

      return true
    }

    override fun hashCode(): Int = shop.hashCode()

    override fun toString(): String = "Data(shop=$shop)"
  }

  /**
   * Both shop and its single field are nullable, so a caller reading the result must handle null
   * at each level; for example, Data(shop = null) results when the shop field comes back empty.
   */
  data class Shop(
    val doNoncePaymentDepositAndCheckout: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Shop) return false

      if (doNoncePaymentDepositAndCheckout != other.doNoncePaymentDepositAndCheckout) return false

      return true
    }

    override fun hashCode(): Int = doNoncePaymentDepositAndCheckout.hashCode()

    override fun toString(): String = "Shop(doNoncePaymentDepositAndCheckout=$doNoncePaymentDepositAndCheckout)"
  }
}
