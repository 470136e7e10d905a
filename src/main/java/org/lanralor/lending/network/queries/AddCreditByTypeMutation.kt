/*
 * Describes a GraphQL mutation that adds credit of a given CreditType to a basket, with an
 * optional redemption code. The client takes the operation text, name and id from the companion
 * object. It writes the variables through the variables adapter and parses the response with
 * AddCreditByTypeDataAdapter into Data. Equality and hashing cover all three inputs, so two
 * instances with the same basket, type and code compare equal.
 */
package org.lanralor.lending.network.queries

import api.schema.CreditType
import app.graphql.adapters.AddCreditByTypeDataAdapter
import app.graphql.adapters.AddCreditByTypeMutationAdapter as AddCreditByTypeMutation_VariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import h5.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class AddCreditByTypeMutation(
  val basketId: String,
  val creditType: CreditType,
  val redemptionCode: Optional<String>,
) : Mutation<AddCreditByTypeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the data adapter so that the response is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AddCreditByTypeDataAdapter.obj()

  /**
   * The generated variables adapter writes this instance's properties, which must line up with
   * $basketId, $creditType and $redemptionCode in the document.
   */
  override fun serializeVariables(writer: JsonWriter,
                                  customScalarAdapters: CustomScalarAdapters): Unit =
      AddCreditByTypeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddCreditByTypeMutation) return false

    if (basketId != other.basketId) return false
    if (creditType != other.creditType) return false
    if (redemptionCode != other.redemptionCode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = basketId.hashCode()
    result = 31 * result + creditType.hashCode()
    // Uses the usual multiply-by-31 combination; for example, hashes 1, 2 and 3 give (1*31+2)*31+3
    // = 1026.
    result = 31 * result + redemptionCode.hashCode()
    return result
  }

  override fun toString(): String =
      "AddCreditByTypeMutation(basketId=$basketId, creditType=$creditType, redemptionCode=$redemptionCode)"

  companion object {
    /**
     * The getter builds the string on each access; $redemptionCode is declared without "!", which
     * matches the Optional property.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation AddCreditByType(\$basketId: String!, \$creditType: CreditTypeEnum!, \$redemptionCode: String) { shop(basketId: \$basketId) { addCreditByType(creditType: \$creditType, redemptionCode: \$redemptionCode) } }"

    const val OPERATION_ID: String =
        "04cc867fb84f8181234b6c29040aff8a78f9e45fb667063e1d74694d7face245"

    const val OPERATION_NAME: String = "AddCreditByType"
  }

  /**
   * Callers get null for shop, or for the addCreditByType flag, whenever the response carries null
   * in that position.
   */
  data class Data(
    val shop: Shop?,
  ) : Mutation.Data

  data class Shop(
    val addCreditByType: Boolean?,
  )
}
