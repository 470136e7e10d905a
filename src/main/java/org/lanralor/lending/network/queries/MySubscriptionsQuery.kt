/*
 * Fetches the mySubscriptions list, including disabled entries, with the Apollo GraphQL client and
 * reads the response through MySubscriptionsDataAdapter into Data → MySubscriptions → Value. Each
 * value pairs an enabled flag with a Category. The operation declares no variables, so
 * serializeVariables writes nothing and any two instances are interchangeable.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.MySubscriptionsDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class MySubscriptionsQuery : Query<MySubscriptionsQuery.Data> {
  override fun adapter(): Adapter<Data> = MySubscriptionsDataAdapter.obj()
  override fun document(): String = OPERATION_DOCUMENT
  override fun id(): String = "b673327d33b46a6e76e37d4ac7b006e93588b242ca0a687e190fd367c4681990"
  override fun name(): String = "MySubscriptions"
  /**
   * Writes nothing, matching an operation document that declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  // The query has no variables, so all instances are equal
  override fun equals(other: Any?): Boolean = other != null && other::class == MySubscriptionsQuery::class

  /**
   * Every instance returns the class hash, which keeps hashCode consistent with the class-based
   * equals.
   */
  override fun hashCode(): Int = MySubscriptionsQuery::class.hashCode()

  data class Data(
    val mySubscriptions: MySubscriptions
  ) : Operation.Data

  data class MySubscriptions(
    val values: List<Value>
  )

  data class Value(
    val enabled: Boolean,
    val category: Category
  )

  /**
   * All fields are non-null except contentfulEntry, which may be absent.
   */
  data class Category(
    val subscriptionType: String,
    val name: String,
    val description: String,
    val contentfulEntry: ContentfulEntry?
  )

  /**
   * entry is typed Any? because the document selects it without subfields, so callers must inspect
   * or cast it.
   */
  data class ContentfulEntry(
    val entryId: String,
    val entry: Any?
  )

  companion object {
    /**
     * includeDisabled: true is fixed, so disabled categories come back too, told apart only by
     * Value.enabled.
     */
    val OPERATION_DOCUMENT: String = "query MySubscriptions { mySubscriptions(includeDisabled: true) { values { enabled category { subscriptionType name description contentfulEntry { entryId entry } } } } }"
  }
}
