/*
 * Entry point for decoding a user's loan balance. It reads the optional userProperties object and
 * delegates it to UserPropertiesAdapter, which in turn hands loanBalance to LoanBalanceAdapter.
 */
package app.loan

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object LoanUserBalanceDetailsAdapter : Adapter<LoanUserBalanceDetailsFragment> {
  private val RESPONSE_NAMES = listOf("userProperties")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanUserBalanceDetailsFragment {
    var userProperties: LoanUserBalanceDetailsFragment.UserProperties? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps the nested adapter so the inner object is opened and closed around it, and
        // nullable() turns a JSON null into a null userProperties.
        0 -> userProperties = UserPropertiesAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, userProperties is simply null.
    return LoanUserBalanceDetailsFragment(
      userProperties = userProperties,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanUserBalanceDetailsFragment,
  ) {
    writer.name("userProperties")
    UserPropertiesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userProperties)
  }
}
