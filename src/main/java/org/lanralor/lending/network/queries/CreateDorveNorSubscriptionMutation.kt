/*
 * Describes one GraphQL mutation that creates a DorveNor subscription. The constructor holds the
 * seven variables, serializeVariables hands the whole instance to
 * CreateDorveNorSubscriptionInputAdapter to write them as JSON, and document() returns the
 * operation text that declares the same variables. The adapter from adapter() reads the response
 * into Data, where a nullable my wraps the nullable Boolean createDorveNorSubscription. Equality,
 * hashing and toString all cover the same seven variables, so two instances built from equal
 * values compare equal and hash alike.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.CreateDorveNorSubscriptionDataAdapter
import app.graphql.adapters.CreateDorveNorSubscriptionInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import h5.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import api.schema.Category

/**
 * amount and donateAmount are plain strings here but are declared as the required Money! type in
 * the operation text, and dayOfMonth is a required Int!; the four Optional parameters match the
 * variables the text declares without a "!".
 */
class CreateDorveNorSubscriptionMutation(
  val amount: String, 
  val donateAmount: String, 
  val dayOfMonth: Int, 
  val isOneTime: Optional<Boolean?>, 
  category: Optional<Category?>, 
  val paymentMethodNonce: Optional<String?>, 
  val deviceData: Optional<String?>
) : Mutation<CreateDorveNorSubscriptionMutation.Data> {
  /**
   * category is a bare constructor parameter copied into this property, unlike the others declared
   * val in the parameter list; equals, hashCode and toString still read it like the rest.
   */
  val category: Optional<Category?> = category
  /**
   * @return The [Adapter] responsible for adapting the response
   */
  override fun adapter(): Adapter<Data> = CreateDorveNorSubscriptionDataAdapter.obj()
  override fun document(): String = OPERATION_DOCUMENT
  /**
   * Fields are compared in declaration order and the first mismatch returns false; the Optional
   * fields rely on their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateDorveNorSubscriptionMutation) return false
    if (amount != other.amount) return false
    if (donateAmount != other.donateAmount) return false
    if (dayOfMonth != other.dayOfMonth) return false
    if (isOneTime != other.isOneTime) return false
    if (category != other.category) return false
    if (paymentMethodNonce != other.paymentMethodNonce) return false
    if (deviceData != other.deviceData) return false
    return true
  }

  /**
   * Each step multiplies by 31 and adds the next field's hash, in the same order as equals, so
   * equal instances hash equal; Int arithmetic wraps on overflow rather than failing.
   */
  override fun hashCode(): Int {
    var result: Int = amount.hashCode()
    result = 31 * result  + donateAmount.hashCode()
    result = 31 * result  + dayOfMonth.hashCode()
    result = 31 * result  + isOneTime.hashCode()
    result = 31 * result  + category.hashCode()
    result = 31 * result  + paymentMethodNonce.hashCode()
    result = 31 * result  + deviceData.hashCode()
    return result
  }

  /**
   * @return A unique ID for the operation
   */
  override fun id(): String = "036f0caeeb06753d0a926785068c815a80cc6b606ed367baeb73a20ede8cd948"
  override fun name(): String = "CreateDorveNorSubscription"
  /**
   * All writing of variables is delegated, so a new constructor field has no effect on what is
   * sent unless the input adapter writes it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateDorveNorSubscriptionInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "CreateDorveNorSubscriptionMutation(amount=$amount, donateAmount=$donateAmount, dayOfMonth=$dayOfMonth, isOneTime=$isOneTime, category=$category, paymentMethodNonce=$paymentMethodNonce, deviceData=$deviceData)"
  /**
   * A response whose my field is null yields Data(my = null), so callers must check my before
   * reading the result.
   */
  data class Data(
    val my: My?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (my != other.my) return false
      return true
    }

    override fun hashCode(): Int = my.hashCode()
    override fun toString(): String = "Data(my=$my)"

  }

  /**
   * createDorveNorSubscription is the Boolean result of the mutation, which may be null.
   */
  data class My(
    val createDorveNorSubscription: Boolean?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is My) return false
      if (createDorveNorSubscription != other.createDorveNorSubscription) return false
      return true
    }

    /**
     * A null result hashes to 0 through Kotlin's nullable hashCode, while true and false use the
     * JVM Boolean hashes 1231 and 1237.
     */
    override fun hashCode(): Int = createDorveNorSubscription.hashCode()
    override fun toString(): String =
        "My(createDorveNorSubscription=$createDorveNorSubscription)"
  }

  companion object {
    /**
     * The getter builds the string on each access. ${'$'} yields a literal $, so "${'$'}amount"
     * becomes "$amount". The first four variables are nested in torviDex, and isOneTime is sent
     * as the field isOnetime.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation CreateDorveNorSubscription(${'$'}amount: Money!, ${'$'}donateAmount: Money!, ${'$'}dayOfMonth: Int!, ${'$'}isOneTime: Boolean, ${'$'}category: DorveNorCategoryEnum, ${'$'}paymentMethodNonce: String, ${'$'}deviceData: String) { my { createDorveNorSubscription(torviDex: { amount: ${'$'}amount donateAmount: ${'$'}donateAmount dayOfMonth: ${'$'}dayOfMonth isOnetime: ${'$'}isOneTime } , category: ${'$'}category, paymentMethodNonce: ${'$'}paymentMethodNonce, deviceData: ${'$'}deviceData) } }"
  }
}
