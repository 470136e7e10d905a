/*
 * Middle step of the loan balance chain: reads and writes the userProperties object, whose only
 * field, loanBalance, is passed to LoanBalanceAdapter.
 */
package app.loan

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserPropertiesAdapter : Adapter<LoanUserBalanceDetailsFragment.UserProperties> {
  /**
   * With one name, selectName yields 0 for loanBalance, and any other result ends the loop.
   */
  private val RESPONSE_NAMES = listOf("loanBalance")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanUserBalanceDetailsFragment.UserProperties {
    var loanBalance: LoanUserBalanceDetailsFragment.LoanBalance? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested balance object around LoanBalanceAdapter, and
        // nullable() maps a JSON null to a null loanBalance.
        0 -> loanBalance = LoanBalanceAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return LoanUserBalanceDetailsFragment.UserProperties(
      loanBalance = loanBalance,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanUserBalanceDetailsFragment.UserProperties,
  ) {
    writer.name("loanBalance")
    LoanBalanceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanBalance)
  }
}
