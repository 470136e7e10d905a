/*
 * Defines a GraphQL query for recent lending actions under `lend.lendingActions`. Each action
 * pairs a share purchase (its date and amount) with the lender, read through lenderFragment, and a
 * short loan summary. Three optional variables shape the request: limit, uniqueLoans and
 * uniqueLocations. As with other queries, the object supplies a fixed id, the document text, the
 * name, variable serialization and a response adapter, and the result nests Data → Lend →
 * LendingActions → Value.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.LendingActionsDataAdapter
import app.graphql.adapters.LendingActionsQueryAdapter as LendingActionsQuery_VariablesAdapter
import app.loan.LenderFragment
import h5.Adapter
import h5.CustomScalarAdapters
import h5.Operation
import h5.Optional
import h5.Query
import h5.obj
import l5.JsonWriter
import java.util.Date

/**
 * The document declares defaults of 20, false and false for these variables, and GraphQL applies
 * those defaults when a variable is not supplied.
 */
data class LendingActionsQuery (
  val limit: Optional<Int?> = Optional.Absent,
  val uniqueLoans: Optional<Boolean?> = Optional.Absent,
  val uniqueLocations: Optional<Boolean?> = Optional.Absent,
) : Query<LendingActionsQuery.Data> {
  /**
   * Fixed identifier string, independent of OPERATION_DOCUMENT at runtime.
   */
  override fun id(): String = 
      "4795a7a4cec4563a0bfa334d2737db8c70518153de6d44e8bedfc8aed93d1c30"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LendingActions"

  /**
   * Serializes limit, uniqueLoans and uniqueLocations from this object through the aliased
   * variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = LendingActionsQuery_VariablesAdapter.toJson(
      writer, customScalarAdapters, this)

  override fun adapter(): Adapter<LendingActionsQuery.Data> = LendingActionsDataAdapter.obj()

  data class Country(
    val name: String?,
  )

  data class Geocode(
    val latitude: Double?,
    val longitude: Double?,
    val country: Country?,
  )

  /**
   * The property name must match the document's alias `loan_thumbnail_retina: url(presetSize:
   * loan_thumbnail_retina)`, because the response key is the alias.
   */
  data class Image(
    val loan_thumbnail_retina: String?,
  )

  /**
   * id, name, image and geocode are non-null here, but the fields nested inside image and geocode
   * are all nullable.
   */
  data class Loan(
    val id: Int,
    val name: String,
    val image: Image,
    val geocode: Geocode,
  )

  data class Lender(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val lenderFragment: LenderFragment,
    )
  }

  /**
   * latestSharePurchaseDate is a java.util.Date even though the document only selects the field,
   * so the conversion from JSON happens in LendingActionsDataAdapter. shareAmount stays a String.
   */
  data class Value(
    val latestSharePurchaseDate: Date,
    val shareAmount: String,
    val lender: Lender,
    val loan: Loan,
  )

  data class LendingActions(
    val values: List<Value?>?,
  )

  data class Lend(
    val lendingActions: LendingActions?,
  )

  data class Data(
    val lend: Lend?,
  ) : Operation.Data

  companion object {
    /**
     * Writing ${'$'} yields a literal dollar sign, and lenderFragment is appended so the
     * `...lenderFragment` spread can resolve.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query LendingActions(${'$'}limit: Int = 20 , ${'$'}uniqueLoans: Boolean = false , ${'$'}uniqueLocations: Boolean = false ) { lend { lendingActions(limit: ${'$'}limit, uniqueLoans: ${'$'}uniqueLoans, uniqueLocations: ${'$'}uniqueLocations) { values { latestSharePurchaseDate shareAmount lender { __typename ...lenderFragment } loan { id name image { loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name } } } } } } }  fragment lenderFragment on Lender { id publicId name image { url(presetSize: lender_default) } }"
  }
}
